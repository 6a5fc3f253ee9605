/*
 * Declares the Retrofit contract the app uses to talk to its back end. Each method maps to one
 * HTTP request, and a Retrofit instance builds a proxy that turns each call into a Call object for
 * the caller to execute or enqueue. Nearly every request targets the same Services.aspx page and
 * selects the server operation through a MethodName query value supplied by the caller; a few
 * POSTs and one GET fix MethodName in the path instead. Typed results are deserialized into model
 * classes by the converter configured on that instance, while ResponseBody results return the raw
 * reply for the caller to parse and close. No state is kept here, and each returned Call can be
 * executed only once unless it is cloned.
 */
package com.evlafen.webservice;

import com.evlafen.model.Admin;
import com.evlafen.model.AdminCompletedJobData;
import com.evlafen.model.AdminJobData;
import com.evlafen.model.AdminSalesInfo;
import com.evlafen.model.Amount;
import com.evlafen.model.AppointmentDetails;
import com.evlafen.model.CallLater;
import com.evlafen.model.CustomerData;
import com.evlafen.model.EnquiryDataList;
import com.evlafen.model.EstimationList;
import com.evlafen.model.Expense;
import com.evlafen.model.ExpensesListTech;
import com.evlafen.model.GetAdminLocations;
import com.evlafen.model.GetTechniciansLocation;
import com.evlafen.model.HardwareList;
import com.evlafen.model.HelpRequestList;
import com.evlafen.model.HelperModel;
import com.evlafen.model.InprogressmachineModel;
import com.evlafen.model.JobData;
import com.evlafen.model.JobInfoData;
import com.evlafen.model.JobList;
import com.evlafen.model.JobListTech;
import com.evlafen.model.MachineList;
import com.evlafen.model.MaterialDataList;
import com.evlafen.model.NoOfMachines;
import com.evlafen.model.NotInterest;
import com.evlafen.model.ProductResponse;
import com.evlafen.model.QuotationDetails;
import com.evlafen.model.SalesEmployeList;
import com.evlafen.model.Service;
import com.evlafen.model.TaxList;
import com.evlafen.model.TechEstimateViewModel;
import com.evlafen.model.TechnicianList;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface API {
    /**
     * Interface fields are implicitly public static final. The request paths below are relative,
     * so each resolves against the base URL given to the Retrofit instance, and Retrofit rejects a
     * base URL that does not end in a slash.
     */
    String BASE_URL = "https://branch.crmhost.example/";
    /**
     * This value has an extra path segment, so relative paths such as Services.aspx resolve
     * beneath app/ when it is used as the base.
     */
    String BASE_URL1 = "https://crmhost.example/app/";
    String SMS_URL = "https://sms.textgateway.example/";

    /**
     * The outcome of the check is only in the raw body, which the caller must parse and then close
     * to release the connection.
     */
    @GET("Services.aspx")
    Call<ResponseBody> validateTechnician(@Query("MethodName") String methodName, @Query("Username") String username
            , @Query("Password") String Password);

    /**
     * The parameter order here is status, time, lat, lan, Address. updateLocation1 and
     * updateLocation2 instead take lat, lan, status, Address and no time. Because all of them are
     * Strings, a call built for the other order still compiles.
     */
    @GET("Services.aspx")
    Call<ResponseBody> updateLocation(@Query("MethodName") String methodName, @Query("techid") String techId
            , @Query("status") String status,
                                      @Query("time") String time,
                                      @Query("lat") String latitude,
                                      @Query("lan") String langitude,
                                      @Query("Address") String Address
    );
    /**
     * This is the eight-String createJob overload; Java picks it over the seventeen-String one by
     * argument count alone. Its CommitedDate argument is sent under the demanddate key.
     */
    @GET("Services.aspx?")
    Call<ResponseBody> createJob(@Query("MethodName") String methodName, @Query("CustomerId") String customerId, @Query("MachineId") String machineId,
                                 @Query("MainComplaint") String MainComplaint,
                                 @Query("ComplaintDetails") String ComplaintDetails,
                                 @Query("JobType") String JobType,
                                 @Query("JobDate") String JobDate,
                                 @Query("demanddate") String CommitedDate
    );


    /**
     * Only the mobile number travels as data; the result is read from the raw reply.
     */
    @GET("Services.aspx")
    Call<ResponseBody> registerTechnician(@Query("MethodName") String methodName, @Query("Mobile") String mobile);

    /**
     * This requests sendurlcomma.aspx rather than Services.aspx, so it works only through a
     * Retrofit instance whose base URL serves that page. msgtext is URL-encoded by Retrofit, so
     * callers pass plain text.
     */
    @GET("sendurlcomma.aspx")
    Call<ResponseBody> getSms(@Query("user") String user,
                              @Query("pwd") String pwd,
                              @Query("senderid") String senderid,
                              @Query("mobileno") String mobileno,
                              @Query("msgtext") String msgtext);

    /**
     * methodName picks the server operation; the phone number is the only other value sent.
     */
    @GET("Services.aspx")
    Call<ResponseBody> sendMessge(@Query("MethodName") String methodName, @Query("PhoneNumber") String PhoneNumber);


    /**
     * On a non-2xx status Retrofit leaves body() null and puts the reply in errorBody(), so
     * callers check isSuccessful() before reading the HardwareList.
     */
    @GET("Services.aspx")
    Call<HardwareList> getMaterials(@Query("MethodName") String methodName);

    /**
     * The jobs are filtered by MachineId only; a null machineId drops the key entirely, and the
     * server then decides what to return.
     */
    @GET("Services.aspx")
    Call<JobList> getJobs(@Query("MethodName") String methodName, @Query("MachineId") String machineId);

    @GET("Services.aspx")
    Call<MachineList> getMachines(@Query("MethodName") String methodName, @Query("CustomerId") String customerId);

    /**
     * This is a multipart POST with MethodName fixed in the path. Each element of the unnamed
     * array is sent as built, carrying its own form name and filename. Each named RequestBody
     * takes its annotation string as its form name, including names with spaces such as Load
     * Connected, and Observation and observation go as two separate parts. billist sends one part
     * per list element under the same name. Null arguments are not sent, so fields that do not
     * apply can be passed as null.
     */
    @Multipart
    @POST("Services.aspx?MethodName=JobStatusTrackPost")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part[] fileToUpload,
                                  @Part("Jobid") RequestBody JobId,
                                  @Part("TypeofService") RequestBody TypeofService,
                                  @Part("Description") RequestBody Description,
                                  @Part("Observation") RequestBody Observation,
                                  @Part("ActionTaken") RequestBody ActionTaken,
                                  @Part("Jobstatus") RequestBody Jobstatus,
                                  @Part("TechFeed") RequestBody TechFeed,
                                  @Part("ClientFeed") RequestBody ClientFeed,
                                  @Part("lat") RequestBody lat,
                                  @Part("lan") RequestBody lang,
                                  @Part("recspace") RequestBody recspace,
                                  @Part("dryclean") RequestBody dryclean,
                                  @Part("floorno") RequestBody floorno,
                                  @Part("accesible") RequestBody accesible,
                                  @Part("ventilation") RequestBody ventilation,
                                  @Part("imr") RequestBody imr,
                                  @Part("ic") RequestBody ic,
                                  @Part("omr") RequestBody omr,
                                  @Part("ocr") RequestBody ocr,
                                  @Part("interlinkmr") RequestBody interlinkmr,
                                  @Part("racks") RequestBody racks,
                                  @Part("aircondition") RequestBody aircondition,
                                  @Part("es") RequestBody es,
                                  @Part("pr") RequestBody pr,
                                  @Part("gavailable") RequestBody gavailable,
                                  @Part("others") RequestBody others,
                                  @Part("mobservation") RequestBody mobservation,
                                  @Part("maction") RequestBody maction,
                                  @Part("inln") RequestBody inln,
                                  @Part("inlr") RequestBody inlr,
                                  @Part("inly") RequestBody inly,
                                  @Part("inlb") RequestBody inlb,
                                  @Part("inhz") RequestBody inhz,
                                  @Part("inen") RequestBody inen,
                                  @Part("opln") RequestBody opln,
                                  @Part("oplr") RequestBody oplr,
                                  @Part("oply") RequestBody oply,
                                  @Part("oplb") RequestBody oplb,
                                  @Part("ophz") RequestBody ophz,
                                  @Part("open") RequestBody open,
                                  @Part("lnkvolt") RequestBody lnkvolt,
                                  @Part("busvolt") RequestBody busvolt,
                                  @Part("loadtype") RequestBody loadtype,
                                  @Part("Amount") RequestBody amount,
                                  @Part("billist") ArrayList<String> billArrayList,
                                  @Part("Billno") RequestBody billno,
                                  @Part("Paidamount") RequestBody paidamount,
                                  @Part("Pdescription") RequestBody pdescription,
                                  @Part("Paymentmode") RequestBody paymentmode,
                                  @Part("Paystatus") RequestBody paystatus,
                                  @Part("Chequeno") RequestBody chequeNumber,
                                  @Part("Chequedate") RequestBody chequedate,
                                  @Part("SysVolt") RequestBody SysVolt,
                                  @Part("BatteryAH") RequestBody BatteryAH,
                                  @Part("Load Connected") RequestBody LoadConnected,
                                  @Part("Observed Problems") RequestBody ObservedProblems,
                                  @Part("Rectification Details") RequestBody RectificationDetails,
                                  @Part("CHGA") RequestBody CHGA,
                                  @Part("DISCA") RequestBody DISCA,
                                  @Part("LCA") RequestBody LCA,
                                  @Part("New Battery") RequestBody NewBattery,
                                  @Part("Remarks") RequestBody Remarks,
                                  @Part("RequiredMaterialReceivedon") RequestBody requiredmaterailreceivedon,
                                  @Part("observation") RequestBody observation,
                                  @Part("ProblemResolutionSolution") RequestBody problemresolvedSolution,
                                  @Part("Responsibility") RequestBody responsibility,
                                  @Part("Bankname") RequestBody banknames,
                                  @Part("Branch") RequestBody branch,
                                  @Part("ReferenceNo") RequestBody referenceno,
                                  @Part("FOPWorkDescription") RequestBody observation_fop,
                                  @Part("intime") RequestBody  intime,
                                  @Part("outtime") RequestBody outtime,
                                  @Part("mctype") RequestBody mctype
                                  );

    /**
     * This sends the key JobId, while verifyOTP and resendOTP send the same job id under Jobid;
     * the key spellings must stay as written for each method.
     */
    @GET("Services.aspx")
    Call<ResponseBody> RequestOTP(@Query("MethodName") String methodName, @Query("JobId") String JobId,
                                  @Query("MobileNumber") String MobileNumber,
                                  @Query("Name") String Name);

    /**
     * The code entered by the user goes out under OTP, and the verdict comes back only in the raw
     * body.
     */
    @GET("Services.aspx")
    Call<ResponseBody> verifyOTP(@Query("MethodName") String methodName, @Query("Jobid") String JobId,
                                 @Query("OTP") String OTP);

    /**
     * Only the job id is sent; no mobile number or name goes with this request.
     */
    @GET("Services.aspx")
    Call<ResponseBody> resendOTP(@Query("MethodName") String methodName, @Query("Jobid") String JobId);

    /**
     * The reply is parsed as NoOfMachines, so the result of registering is read through that
     * model's fields.
     */
    @GET("Services.aspx")
    Call<NoOfMachines> registerClient(@Query("MethodName") String methodName, @Query("CustomerName") String CustomerName,
                                      @Query("MobileNo1") String MobileNo1);

    @FormUrlEncoded
    @POST("Services.aspx?MethodName=UpdateExpenses")
    Call<ResponseBody> updateTechExpense(
            @Field("ExpenseList") ArrayList<String> ExpenseDataList,
            @Field("TechId") String techid);

    /**
     * The two unnamed file parts take their form names from how each MultipartBody.Part was built,
     * so the server tells them apart by those names, not by argument order. A null file part is
     * not sent.
     */
    @Multipart
    @POST("Services.aspx?MethodName=UpdateSignature")
    Call<ResponseBody> getUpdateSignature(@Part("JobId") RequestBody JobId,
                                          @Part("Name") RequestBody userName,
                                          @Part("mobile") RequestBody mobile,
                                          @Part MultipartBody.Part fileToUpload,
                                          @Part MultipartBody.Part fileToUpload1
                                    );

    /**
     * This and the other single-argument GETs differ only in the MethodName meant for them and the
     * model they parse into. A wrong MethodName still sends, but the converter then tries to map
     * an unrelated reply onto this type and can fail.
     */
    @GET("Services.aspx")
    Call<ExpensesListTech> getAdvanceExpenseList(@Query("MethodName") String methodName);


    /**
     * TechId limits the amount to one technician; a null techid drops that key.
     */
    @GET("Services.aspx")
    Call<Amount> getTechAdvanceAmount(@Query("MethodName") String methodName, @Query("TechId") String techid);

    @GET("Services.aspx")
    Call<Expense> getLedger(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<ProductResponse> getProductResponse(@Query("MethodName") String methodName);

    /**
     * CallLater and NotInterest parse into separate models, so each list needs its own MethodName
     * value.
     */
    @GET("Services.aspx")
    Call<CallLater> getCallLaterList(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<NotInterest> getNotInterestList(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<EnquiryDataList> getEnquiryList(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<MaterialDataList> getMaterialList(@Query("MethodName") String methodName);
     /**
      * The appointment is keyed by AppId, the same key getSalesQuotationDetails sends, so one
      * appointment id works for both calls.
      */
     @GET("Services.aspx")
    Call<AppointmentDetails> getSalesDetails(@Query("MethodName") String methodName,
                                              @Query("AppId") String appointmentId);

    /**
     * MethodName is fixed in the path, so this takes no arguments and always asks for GetParts.
     */
    @GET("Services.aspx?MethodName=GetParts")
    Call<JobData> getJobData();

    @GET("Services.aspx")
    Call<QuotationDetails> getSalesQuotationDetails(@Query("MethodName") String methodName, @Query("AppId") String appointmentId);

    /**
     * This sends a lowercase jobid, while getQuotations sends JobId; the key for each method must
     * stay exactly as written.
     */
    @GET("Services.aspx")
    Call<TechEstimateViewModel> getJobQuotationDetails(@Query("MethodName") String methodName, @Query("jobid") String jobid );
    @GET("Services.aspx")
    Call<EstimationList> getQuotations(@Query("MethodName") String methodName, @Query("JobId") String jobId);

   @GET("Services.aspx")
    Call<SalesEmployeList> getSalesEmployees(@Query("MethodName") String methodName);

   /**
    * This and the three methods after it all parse into AdminSalesInfo; the other three add an
    * Empid filter.
    */
   @GET("Services.aspx")
    Call<AdminSalesInfo> getAllOpenAppointments(@Query("MethodName") String methodName);

   @GET("Services.aspx")
    Call<AdminSalesInfo> getTechAllocateAppointments(@Query("MethodName") String methodName, @Query("Empid") String empid);

   @GET("Services.aspx")
    Call<AdminSalesInfo> getTechCompleteAppointments(@Query("MethodName") String methodName, @Query("Empid") String empid);

   @GET("Services.aspx")
    Call<AdminSalesInfo> getTechInprogAppointments(@Query("MethodName") String methodName, @Query("Empid") String empid);
   /**
    * Each elist element is repeated as its own query pair, so [a, b] becomes elist=a&elist=b.
    * Everything travels in the URL, so a long list lengthens the URL directly.
    */
   @GET("Services.aspx")
    Call<ResponseBody> updateAppointment(@Query("MethodName") String methodName,@Query("AppointmentId") String appointmentId,@Query("statusId") String statusId,@Query("elist") ArrayList<String> elist,@Query("total") String total,@Query("subject") String subject,@Query("date") String date
             ,@Query("techFeedback") String techFeedback,@Query("cusFeedback") String cusFeedback);
   /**
    * productlist is expanded the same way, one productlist pair per element; an empty list sends
    * no productlist key at all.
    */
   @GET("Services.aspx")
    Call<ResponseBody> getAppointmentUpdate(@Query("MethodName") String methodName,@Query("EnquiryId") String enquiryId,@Query("CustomerId") String customerId,@Query("commitDate") String commitDate,@Query("productlist") ArrayList<String> productList);

   /**
    * The second argument, although named methodName1, is sent under the TechId key.
    */
   @GET("Services.aspx")
    Call<ResponseBody> getAttendanceStatus(@Query("MethodName") String methodName,@Query("TechId") String methodName1);

  @GET("Services.aspx")
    Call<AdminJobData> getAllJobs(@Query("MethodName") String methodName);
   @GET("Services.aspx")
    Call<AdminCompletedJobData> getCompletedJobs(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<CustomerData> getCustomers(@Query("MethodName") String methodName);

    /**
     * The job is keyed by JobId, with capital J and capital I.
     */
    @GET("Services.aspx")
    Call<JobInfoData> getJobInfo(@Query("MethodName") String methodName, @Query("JobId") String jobId);

    /**
     * Status is an int and is sent as its decimal text, so 3 becomes Status=3. The String
     * parameters follow in a fixed order, and number is sent as ReportNumber.
     */
    @GET("Services.aspx")
    Call<ResponseBody> updateJosDetails(@Query("MethodName") String methodName, @Query("JobId") String jobId,
                                        @Query("Status") int status, @Query("ReportNumber") String number,
                                        @Query("VisitDate") String visitdate,
                                        @Query("CustomerFeedBack") String CustomerFeedBack, @Query("TechFeedback") String TechFeedback, @Query("CompleteDate") String completeDate, @Query("Reason") String Reason
    );

    /**
     * This is a shorter form of updateJosDetails that sends only the job id and the numeric
     * status.
     */
    @GET("Services.aspx")
    Call<ResponseBody> updateJosInfo(@Query("MethodName") String methodName, @Query("JobId") String jobId,
                                     @Query("Status") int status
    );

    /**
     * The named parameters go out under fixed keys, and each entry of extraFields is added as a
     * further query pair, so an entry k to v adds k=v. Retrofit throws IllegalArgumentException
     * for a null map, a null key or a null value, so a blank entry has to be an empty string.
     */
    @GET("Services.aspx")
    Call<ResponseBody> updateFieldReport(@Query("MethodName") String methodName, @Query("Jobid") String Jobid,
                                         @Query("OperatingHours") String OperatingHours,
                                         @Query("TypeofService") String TypeofService,
                                         @Query("Description") String Description,
                                         @Query("Observation") String Observation,
                                         @Query("ActionTaken") String ActionTaken,
                                         @Query("Jobstatus") String Jobstatus,
                                         @Query("TechFeed") String TechFeed,
                                         @Query("ClientFeed") String ClientFeed,
                                         @QueryMap HashMap<String, String> extraFields
    );

    /**
     * EmpId names the employee to receive the appointment, and AppId names the appointment.
     */
    @GET("Services.aspx")
    Call<ResponseBody> reallocateAppointment(@Query("MethodName") String methodName, @Query("EmpId") String Empid,
                                                 @Query("AppId") String AppId
    );


    /**
     * All technician positions arrive in one GetTechniciansLocation. getAdminIndividualLocations
     * narrows this to one employee through the lowercase empid key.
     */
    @GET("Services.aspx")
    Call<GetTechniciansLocation> getTechnicianLocations(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<GetAdminLocations> getAdminIndividualLocations(@Query("MethodName") String methodName,@Query("empid") String Empid);

    /**
     * This parses into the Admin model while getTechnicianList parses into TechnicianList, so the
     * two results are not interchangeable.
     */
    @GET("Services.aspx")
    Call<Admin> getTechnicians(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<TechnicianList> getTechnicianList(@Query("MethodName") String methodName);

    /**
     * updateLocation2 and updateLocation1 share the same keys and order, so only the MethodName
     * passed decides which server operation runs. Neither one sends a time value.
     */
    @GET("Services.aspx")
    Call<ResponseBody> updateLocation2(@Query("MethodName") String methodName, @Query("techid") String techId
            , @Query("lat") String latitude,
                                       @Query("lan") String langitude,@Query("status") String status,
                                       @Query("Address") String Address
    );@GET("Services.aspx")
    Call<ResponseBody> updateLocation1(@Query("MethodName") String methodName, @Query("techid") String techId
            , @Query("lat") String latitude,
                                       @Query("lan") String langitude,@Query("status") String status,
                                       @Query("Address") String Address
    );

     /**
      * Amount is a String, so the caller formats the number. TechId links the ledger entry to a
      * technician.
      */
     @GET("Services.aspx")
    Call<ResponseBody> getUpdateLedger(@Query("MethodName") String methodName, @Query("TransactionDate") String TransactionDate,
                                    @Query("TransactionType") String TransactionType,
                                    @Query("Amount") String Amount,
                                    @Query("LedgerId") String LedgerId,
                                    @Query("UnderLedgerId") String UnderLedgerId,
                                    @Query("Description") String Description, @Query("AdminId") String AdminId, @Query("TechId") String TechId);

    /**
     * This matches getUpdateLedger but has no TechId key, so the entry is not linked to any
     * technician.
     */
    @GET("Services.aspx")
    Call<ResponseBody> getUpdateLedgerWithoutEmp(@Query("MethodName") String methodName, @Query("TransactionDate") String TransactionDate,
                                       @Query("TransactionType") String TransactionType,
                                       @Query("Amount") String Amount,
                                       @Query("LedgerId") String LedgerId,
                                       @Query("UnderLedgerId") String UnderLedgerId,
                                       @Query("Description") String Description, @Query("AdminId") String AdminId);

    /**
     * The report comes back as a raw ResponseBody. string() loads the whole body into memory,
     * while byteStream() reads it incrementally.
     */
    @GET("Services.aspx")
    Call<ResponseBody> getReport(@Query("MethodName") String methodName, @Query("JobId") String JobId);

    @GET("Services.aspx")
    Call<Service> getService(@Query("MethodName") String methodName);

    /**
     * The serviceId argument is sent under the Status key.
     */
    @GET("Services.aspx")
    Call<ResponseBody> closeJob(@Query("MethodName") String methodName, @Query("JobId") String JobId, @Query("Status") String serviceId);

    /**
     * The request id is sent under the generic Id key.
     */
    @GET("Services.aspx")
    Call<ResponseBody> closeRequest(@Query("MethodName") String methodName, @Query("Id") String requestId);

    /**
     * A null Email drops that key, leaving only MethodName and JobId in the URL.
     */
    @GET("Services.aspx")
    Call<ResponseBody> getReportEmail(@Query("MethodName") String methodName, @Query("Email") String Email, @Query("JobId") String JobId);

    /**
     * Data carries the invoice content as one String that the caller has already serialized.
     * Because it is sent in the query string, its whole length becomes part of the URL.
     */
    @GET("Services.aspx")
    Call<ResponseBody> insertInvoice(@Query("MethodName") String methodName, @Query("Data") String Data,
                                     @Query("PONo") String PONo,
                                     @Query("InvoiceType") String InvoiceType,
                                     @Query("DeliveryAddress") String DeliveryAddress,
                                     @Query("PaymentTerms") String PaymentTerms, @Query("JobId") String JobId
    );

    /**
     * This is the seventeen-String createJob overload, chosen over the eight-argument form by
     * count. Keys such as PartComplanit and Techniciant are sent exactly as their annotation
     * strings read.
     */
    @GET("Services.aspx?")
    Call<ResponseBody> createJob(@Query("MethodName") String methodName, @Query("CustomerId") String customerId,
                                 @Query("MachineId") String machineId,
                                 @Query("ContractId") String ContractId,
                                 @Query("ContractText") String ContractText,
                                 @Query("JobType") String JobType,
                                 @Query("JobDate") String JobDate,
                                 @Query("CommittedDate") String CommittedDate,
                                 @Query("MainComplaint") String MainComplaint,
                                 @Query("PartComplanit") String PartComplanit,
                                 @Query("Priority") String Priority,
                                 @Query("CustomJobId") String CustomJobId,
                                 @Query("ReceivedBy") String ReceivedBy,
                                 @Query("Manager") String Manager,
                                 @Query("Techniciant") String Techniciant,
                                 @Query("Helper") String Helper,
                                 @Query("ComplaintDetails") String ComplaintDetails
    );

    /**
     * Form-encoded POST with MethodName fixed in the path. estimatelist becomes one estimatedlist
     * field per element, and s1 to s8 are positional Strings, so their order at the call site
     * decides which key each value lands under.
     */
    @FormUrlEncoded
    @POST("Services.aspx?MethodName=JobStatusTrackPostInprogress")
    Call<ResponseBody> inprogress(@Field("jobid") String jobid,
                                  @Field("estimatedlist") ArrayList<String> estimatelist,
                                  @Field("estimatedtotal") String estimatedtotal,
                                  @Field("subject") String subject,
                                  @Field("s1") String s1,
                                  @Field("s2") String s2,
                                  @Field("s3") String s3,
                                  @Field("s4") String s4,
                                  @Field("s5") String s5,
                                  @Field("s6") String s6,
                                  @Field("s7") String s7,
                                  @Field("s8") String s8,
                                  @Field("RequiredMaterialReceivedon") String requiredmaterailreceivedon,
                                  @Field("observation") String observation,
                                  @Field("ProblemResolutionSolution") String problemresolvedSolution,
                                  @Field("techfeed") String techfeed,
                                  @Field("custfeed") String custfeed,
                                  @Field("FOPWorkDescription") String observation_fop,
                                  @Field("intime") String  intime,
                                  @Field("outtime") String outtime,
                                  @Field("mctype") String mctype);

    /**
     * This matches inprogress field for field except that mctype is absent, and it posts to the
     * JobStatusTrackPostReopen operation.
     */
    @FormUrlEncoded
    @POST("Services.aspx?MethodName=JobStatusTrackPostReopen")
    Call<ResponseBody> ReopenJobs(@Field("jobid") String jobid,
                                  @Field("estimatedlist") ArrayList<String> estimatelist,
                                  @Field("estimatedtotal") String estimatedtotal,
                                  @Field("subject") String subject,
                                  @Field("s1") String s1,
                                  @Field("s2") String s2,
                                  @Field("s3") String s3,
                                  @Field("s4") String s4,
                                  @Field("s5") String s5,
                                  @Field("s6") String s6,
                                  @Field("s7") String s7,
                                  @Field("s8") String s8,
                                  @Field("RequiredMaterialReceivedon") String requiredmaterailreceivedon,
                                  @Field("observation") String observation,
                                  @Field("ProblemResolutionSolution") String problemresolvedSolution,
                                  @Field("techfeed") String techfeed,
                                  @Field("custfeed") String custfeed,
                                  @Field("FOPWorkDescription") String observation_fop,
                                  @Field("intime") String  intime,
                                  @Field("outtime") String outtime);


    /**
     * No job id is sent; the estimate is tied to the admin, customer and machine ids instead. The
     * list and s1 to s8 are encoded as in inprogress.
     */
    @FormUrlEncoded
    @POST("Services.aspx?MethodName=JobStatusTrackAdminEstimate")
    Call<ResponseBody> AdminEstimateJob(
            @Field("adminId") String adminId,
            @Field("customerID") String customerID,
            @Field("machineID") String machineID,
            @Field("estimatedlist") ArrayList<String> estimatedlist,
            @Field("estimatedtotal") String estimatedtotal,
            @Field("subject") String subject,
            @Field("s1") String s1,
            @Field("s2") String s2,
            @Field("s3") String s3,
            @Field("s4") String s4,
            @Field("s5") String s5,
            @Field("s6") String s6,
            @Field("s7") String s7,
            @Field("s8") String s8);

    /**
     * The quote arrives as a raw body that the caller must read and close; the key is lowercase
     * jobid.
     */
    @GET("Services.aspx")
    Call<ResponseBody> downloadquote(@Query("MethodName") String methodName, @Query("jobid") String jobId);


    @GET("Services.aspx")
    Call<TaxList> getTaxInfo(@Query("MethodName") String methodName);

    @GET("Services.aspx")
    Call<HelpRequestList> getrequestList(@Query("MethodName") String methodName);

    /**
     * The key is Jobid, with only the J capitalised, unlike the jobid used by getJobDetails.
     */
    @GET("Services.aspx")
    Call<InprogressmachineModel> getinprogressmachinelist(@Query("MethodName") String methodName, @Query("Jobid") String jobid);

    @GET("Services.aspx")
    Call<ResponseBody> getJobDetails(@Query("MethodName") String methodName, @Query("jobid") String jobid);

    @GET("Services.aspx")
    Call<HelperModel> getHelperList(@Query("MethodName") String methodName);

  /**
   * Machineid and Jobid both travel as query values; the first names the destination machine and
   * the second the job being moved.
   */
  @GET("Services.aspx")
    Call<ResponseBody> moveJob(@Query("MethodName") String methodName,@Query("Machineid") String Machineid,
    @Query("Jobid") String Jobid);

     /**
      * This has the same parameter mapping as allocateJobToAnotherTechnician, so only the
      * MethodName argument decides which server operation runs. A null helperid drops the helperid
      * key.
      */
     @GET("Services.aspx")
    Call<ResponseBody> allocateJobToTechnician(@Query("MethodName") String methodName,@Query("JobId") String Jobid,
    @Query("Empid") String empid,@Query("helperid") String helperid);
     @GET("Services.aspx")
    Call<ResponseBody> allocateJobToAnotherTechnician(@Query("MethodName") String methodName,@Query("JobId") String Jobid,
    @Query("Empid") String empid,@Query("helperid") String helperid);

  /**
   * The generic Id key carries the id whose jobs are listed; the reply is parsed into JobListTech.
   */
  @GET("Services.aspx")
    Call<JobListTech> getTechnicianJobs(@Query("MethodName") String methodName,@Query("Id") String Id);

   /**
    * The result is raw, keyed by lowercase jobid like getJobDetails, so the caller parses the body
    * itself.
    */
   @GET("Services.aspx")
   Call<ResponseBody>getSerialModel(@Query("MethodName") String methodName,@Query("jobid") String JobId);

}
