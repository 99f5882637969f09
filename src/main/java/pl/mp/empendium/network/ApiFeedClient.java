/*
 * Declares a Retrofit GET endpoint that returns a list of Feed items from a path built from the
 * module, language and type values.
 */
package pl.mp.empendium.network;

import java.util.List;

import pl.mp.empendium.model.Feed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiFeedClient {

    @GET("{module}/{lang}/{type}")
    Call<List<Feed>> feed(@Path("module") String module, @Path("lang") String lang, @Path("type") String type);
}
