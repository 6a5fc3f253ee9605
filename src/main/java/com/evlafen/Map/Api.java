/*
 * Declares the Retrofit calls of the Map screens against a single endpoint: every method is a GET
 * on Services.aspx whose first query value, MethodName, chooses the server operation, as
 * MapsActivity11 passes "GetEmployeeLocations" to show. Client.getClient().create(Api.class)
 * builds the implementation, and each returned Call runs once through enqueue or execute. Calls
 * typed with a model hand back the parsed reply. ResponseBody calls leave the raw body to the
 * caller, who reads it as text and checks fields such as "Status" itself.
 */
package com.evlafen.Map;

import com.evlafen.New.ChooseMachineModel;
import com.evlafen.model.AreaModel;
import com.evlafen.model.CreateMachineModel;
import com.evlafen.model.FopModel;
import com.evlafen.model.Salesmodel;
import com.evlafen.model.SerialModel;
import com.evlafen.model.StateModel;
import com.evlafen.model.TecModel;
import com.evlafen.model.TechEstimateViewModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The calls of the Map screens (tracking, dashboards, customers, lookups) on Client.getClient().
 */
public interface Api {

    /**
     * Sends the employee and job ids with the caller's MethodName; ExpenseCheck carries only the
     * reply's Status text, so callers compare strings, not booleans.
     */
    @GET("Services.aspx")
    Call<ExpenseCheck> check(@Query("MethodName") String methodName, @Query("EmpId") String empId, @Query("JobId") String jobId);

    @GET("Services.aspx")
    Call<TrackingModel> gettracking(@Query("MethodName") String methodName);

    /**
     * Write calls such as this one put their data in the GET query. Retrofit URL-encodes each
     * value, and a null argument drops that parameter from the URL instead of sending it empty.
     */
    @GET("Services.aspx")
    Call<ResponseBody> startTracking(@Query("MethodName") String methodName, @Query("EmpId") String empId,
                              @Query("ReadingStart") String readingStart, @Query("JobId") String jobId);

    @GET("Services.aspx")
    Call<StartTimeModel> time(@Query("MethodName") String methodName, @Query("EmpId") String empId, @Query("JobId") String jobId);

    /**
     * Rate, Amount and Kilometer go out as the caller formats them; nothing here converts or
     * checks numbers, so a value like "12.5" reaches the server unchanged.
     */
    @GET("Services.aspx")
    Call<ResponseBody> stopTracking(@Query("MethodName") String methodName, @Query("EmpId") String empId,
                               @Query("ReadingEnd") String readingEnd, @Query("JobId") String jobId,
                               @Query("Rate") String rate, @Query("Amount") String amount,
                               @Query("Kilometer") String kilometer);

    @GET("Services.aspx")
    Call<SerialModel> matSerial(@Query("MethodName") String methodName, @Query("MatCode") String matCode, @Query("EmpId") String empId);

    @GET("Services.aspx")
    Call<FopModel> getfop(@Query("MethodName") String methodName);

    /**
     * Query keys differ in case between calls (Jobid here, jobid and JobId elsewhere). Retrofit
     * sends each key exactly as written, so changing its spelling changes what the server
     * receives.
     */
    @GET("Services.aspx")
    Call<ChooseMachineModel> getJobMachines(@Query("MethodName") String methodName, @Query("Jobid") String jobId);

    @GET("Services.aspx")
    Call<TechEstimateViewModel> esview(@Query("MethodName") String methodName, @Query("jobid") String jobId, @Query("empid") String empId);

    @GET("Services.aspx")
    Call<ResponseBody> downloadquote(@Query("MethodName") String methodName, @Query("jobid") String jobId);

    @GET("Services.aspx")
    Call<TecModel> getTechnicians(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<Salesmodel> getSalesEmployees(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<AreaModel> getArea(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<StateModel> getState(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<MachineTypeModel> machinetype(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<BrandNameModel> brandname(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<JobTypeModel> getJob(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<GetModel> model(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<ContractTypeModel> getcontracttype(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<ContractSchemeModel> getscheme(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<ZoneModel> getzones(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<ResponseBody> addarea(@Query("MethodName") String methodName, @Query("Area") String area, @Query("ZoneCode") String zoneCode);

    @GET("Services.aspx")
    Call<ResponseBody> addstate(@Query("MethodName") String methodName, @Query("State") String state);

    /**
     * Sends 25 customer, machine, job and contract values after MethodName in one URL. Retrofit
     * binds arguments by position to these annotations, so callers must pass them in this order.
     * Long free text such as Address or Complaint lengthens the request line.
     */
    @GET("Services.aspx")
    Call<ResponseBody> addcustomers(@Query("MethodName") String methodName, @Query("CustomerName") String customerName,
                                    @Query("AreaCode") String areaCode, @Query("StateCode") String stateCode,
                                    @Query("MobileNo1") String mobile, @Query("Address") String address,
                                    @Query("Email") String email, @Query("City") String city,
                                    @Query("MachineTypeId") String machineTypeId, @Query("BrandName") String brandName,
                                    @Query("ModelName") String modelName, @Query("SerialNumber") String serialNumber,
                                    @Query("JobType") String jobType, @Query("Location") String location,
                                    @Query("Part") String part, @Query("JobDate") String jobDate,
                                    @Query("Complaint") String complaint, @Query("MeterReading") String meterReading,
                                    @Query("ContractDate") String contractDate, @Query("StartDate") String startDate,
                                    @Query("EndDate") String endDate, @Query("ContractTypeId") String contractTypeId,
                                    @Query("ContractSchemeId") String contractSchemeId, @Query("ServiceCount") String serviceCount,
                                    @Query("ServiceMonth") String serviceMonth, @Query("ContractDetails") String contractDetails);

    /**
     * Salesdash takes only MethodName while technicianDash adds empid; both replies parse into
     * SalesDashModel.
     */
    @GET("Services.aspx")
    Call<SalesDashModel> Salesdash(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<SalesDashModel> technicianDash(@Query("MethodName") String methodName, @Query("empid") String empId);

    /**
     * MapsActivity11 reads each entry of this reply's list as a "lat,lng" string plus a time and
     * an address.
     */
    @GET("Services.aspx")
    Call<ShowModel> show(@Query("MethodName") String methodName, @Query("empid") String empId);

    @GET("Services.aspx")
    Call<CreateMachineModel> getMachineDetails(@Query("MethodName") String methodName, @Query("MachineId") String machineId);
}
