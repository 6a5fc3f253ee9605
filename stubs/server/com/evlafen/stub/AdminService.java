// Stand-in server: sign-in and the admin's job, help-request and appointment calls.
package com.evlafen.stub;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class AdminService {

    static void register(StubServer server) {
        Data data = server.data;
        // Both user name and password must match one employee exactly; otherwise the reply is
        // status "false" with no employee fields.
        server.on("ValidateTechnician", r -> {
            Map<String, String> emp = data.table("Employees").stream()
                    .filter(e -> r.get("Username").equals(e.get("UserName")) && r.get("Password").equals(e.get("Password")))
                    .findFirst().orElse(null);
            if (emp == null) {
                return Data.status("false", "Invalid user name or password");
            }
            Map<String, Object> reply = Data.status("true", "Signed in");
            reply.put("EmpId", emp.get("EmpId"));
            reply.put("EmpName", emp.get("EmpName"));
            reply.put("Designation", emp.get("Designation"));
            return reply;
        });
        // Each list comes back under its own key, which differs from call to call.
        server.on("AdminGetAllOpenJobs", r -> Data.reply("OpenJobs", data.where("Jobs", "Status", "Open")));
        server.on("AdminGetAllAllocatedJobs", r -> Data.reply("AllocatedJobs", data.where("Jobs", "Status", "Allocated")));
        server.on("GetJobList", r -> Data.reply("InProgressJobs", data.where("Jobs", "Status", "InProgress")));
        // The same employee rows go out as TechID and TechName for technicians, but as empid and
        // empname for helpers.
        server.on("GetAllTechnicians", r -> Data.reply("Technicians", employees(data, "Technician", "TechID", "TechName")));
        server.on("GetHelperList", r -> Data.reply("TechnicationList", employees(data, "Helper", "empid", "empname")));
        server.on("AllocateJobToTechnician", r -> allocate(data, r, "Allocated"));
        // Re-allocation keeps the job's status, and only the first allocation sets it to
        // Allocated.
        server.on("AllocateJobToAnotherTechnician", r -> allocate(data, r, null));
        // The stored column names, such as "Job Date" and "Complaint Details", are renamed to the
        // reply's keys, and "Attended By" goes out as AllocatedBy.
        server.on("GetJobInfo", r -> Data.reply("JobInfo", data.where("Jobs", "JobId", r.get("JobId")).stream().map(job -> {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("JobId", job.get("JobId"));
            info.put("JobDate", job.get("Job Date"));
            info.put("CommittedOn", job.get("Committed On"));
            info.put("JobType", job.get("JobType"));
            info.put("MainComplaint", job.get("Complaint"));
            info.put("Detail", job.get("Complaint Details"));
            info.put("JobStatus", job.get("Status"));
            info.put("AllocatedBy", job.get("Attended By"));
            return info;
        }).collect(Collectors.toList())));
        server.on("GetClientsHelp", r -> Data.reply("Details", data.table("HelpRequests")));
        server.on("DeleteClientsHelp", r -> {
            // Status is "true" only if a row with that Id was removed; an unknown Id gives "false"
            // and changes nothing.
            boolean removed = data.table("HelpRequests").removeIf(h -> r.get("Id").equals(h.get("Id")));
            return Data.status(String.valueOf(removed), removed ? "Request closed" : "No such request");
        });
        // These three calls all reply under "OpenAppoinments", spelled as it stands.
        server.on("GetAllocateAppoinments", r -> Data.reply("OpenAppoinments", data.where("Appointments", "Status", "Allocated")));
        server.on("GetQuoteAppoinments", r -> Data.reply("OpenAppoinments", data.where("Appointments", "Status", "Quoted")));
        // The details are the appointment's products, matched by AppId against AppointmentId.
        server.on("GetAppoinmentDetails", r -> Data.reply("OpenAppoinments", data.where("AppointmentProducts", "AppointmentId", r.get("AppId"))));
        server.on("GetSalesEmployees", r -> Data.reply("SalesEmployees", data.where("Employees", "Designation", "Sales").stream()
                .map(e -> CatalogService.row("EmpId", e.get("EmpId"), "EmpName", e.get("EmpName"), "Mobile1", e.get("Mobile1"),
                        "EmailId", e.get("EmailId"), "EmpCatCode", e.get("EmpCatCode"))).collect(Collectors.toList())));
        server.on("ReAllocateAppoinment", r -> {
            Map<String, String> app = data.find("Appointments", "AppointmentId", r.get("AppId"));
            Map<String, String> emp = data.find("Employees", "EmpId", r.get("EmpId"));
            if (app == null || emp == null) {
                return Data.status("false", "No such appointment or employee");
            }
            app.put("EmpId", emp.get("EmpId"));
            app.put("attendedby", emp.get("EmpName"));
            return Data.status("true", "Appointment re-allocated");
        });
    }

    /** The employees of one designation, with their id and name under the given keys. */
    static List<Map<String, String>> employees(Data data, String designation, String idKey, String nameKey) {
        return data.where("Employees", "Designation", designation).stream().map(e -> {
            Map<String, String> row = new LinkedHashMap<>();
            row.put(idKey, e.get("EmpId"));
            row.put(nameKey, e.get("EmpName"));
            return row;
        }).collect(Collectors.toList());
    }

    /** Gives the job to the technician and helper; a new status is set when one is given. */
    static Object allocate(Data data, StubServer.Request r, String status) {
        Map<String, String> job = data.find("Jobs", "JobId", r.get("JobId"));
        // The request key is "Empid", unlike the stored "EmpId".
        Map<String, String> tech = data.find("Employees", "EmpId", r.get("Empid"));
        // Nothing is changed unless both the job and the technician exist.
        if (job == null || tech == null) {
            return Data.status("false", "No such job or technician");
        }
        job.put("EmpId", tech.get("EmpId"));
        // The helper id is stored trimmed of surrounding spaces.
        job.put("HelperId", r.get("helperid").trim());
        job.put("Attended By", tech.get("EmpName"));
        if (status != null) {
            job.put("Status", status);
        }
        return Data.status("true", "Job allocated");
    }
}
