/*
 * Declares Retrofit POST endpoints for registration and calls. The same "call" path is mapped
 * twice, so one request body can be read as two different response models.
 */
package pl.mp.empendium.network;

import pl.mp.empendium.model.ReqCall;
import pl.mp.empendium.model.ReqRegister;
import pl.mp.empendium.model.ResponseCallForSpecs;
import pl.mp.empendium.model.ResponseCallTestRut;
import pl.mp.empendium.model.ResponseRegister;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiUserClient {

    @POST("register")
    Call<ResponseRegister> register(@Body ReqRegister authorizationBody);

    @POST("call")
    Call<ResponseCallForSpecs> call(@Body ReqCall call);

    /**
     * Shares the "call" path and body type with call(). Only the declared response type differs,
     * so the method chosen decides which model the reply body is converted into.
     */
    @POST("call")
    Call<ResponseCallTestRut> callTestRut(@Body ReqCall call);
}
