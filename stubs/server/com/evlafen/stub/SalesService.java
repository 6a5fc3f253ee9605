// Stand-in server: the admin sales side's appointment calls (open, in-progress and completed lists,
// first allocation to a sales employee, call-back and not-interested lists).
package com.evlafen.stub;

import java.util.Map;

final class SalesService {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("GetOpenAppoinments", r -> Data.reply("OpenAppoinments", data.where("Appointments", "Status", "Open")));
        server.on("GetInprogressAppoinments", r -> Data.reply("OpenAppoinments", data.where("Appointments", "Status", "InProgress")));
        server.on("GetCompletedAppoinments", r -> Data.reply("OpenAppoinments", data.where("Appointments", "Status", "Completed")));
        server.on("AllocateAppToTech", r -> {
            Map<String, String> app = data.find("Appointments", "AppointmentId", r.get("JobId"));
            Map<String, String> emp = data.find("Employees", "EmpId", r.get("Empid"));
            if (app == null || emp == null) {
                return Data.status("false", "No such appointment or employee");
            }
            app.put("Status", "Allocated");
            app.put("EmpId", emp.get("EmpId"));
            app.put("attendedby", emp.get("EmpName"));
            return Data.status("true", "Appointment allocated");
        });
        server.on("GetCallBackAppoinments", r -> Data.reply("CallBackAppoinments", data.where("Appointments", "Status", "CallBack")));
        server.on("GetNotInterestAppoinments", r -> Data.reply("NotInterestAppoinments", data.where("Appointments", "Status", "NotInterested")));
    }
}
