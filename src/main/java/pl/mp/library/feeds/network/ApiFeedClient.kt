/*
 * Retrofit suspend endpoint that fetches a list of feeds from a path chosen by the caller.
 */
package pl.mp.library.feeds.network

import pl.mp.library.feeds.Feed

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiFeedClient {
    /**
     * encoded = true leaves slashes in url unescaped, and a null spec drops the query parameter.
     */
    @GET("{url}")
    suspend fun feedAsync(
        @Path(value = "url", encoded = true) url: String,
        @Query("spec") spec: String? = null
    ): List<Feed>
}
