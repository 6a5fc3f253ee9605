// Stand-in server: the admin sales side's appointment calls (open, in-progress and completed lists,
// first allocation to a sales employee, call-back and not-interested lists, enquiry sources and
// new appointments).
package com.evlafen.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
        server.on("GetEnquiryFrom", r -> Data.reply("EnquiryList", data.table("EnquirySources")));
        // Each productlist value is "product,productId,description,quantity", the description
        // maybe with commas; the appointment starts Open, unallocated, called today.
        server.on("CreateAppointment", r -> {
            Map<String, String> customer = data.find("Customers", "CustomerId", r.get("CustomerId"));
            if (customer == null || r.all("productlist").isEmpty()) {
                return Data.status("false", "No such customer or no products");
            }
            List<String> products = new ArrayList<>();
            Map<String, String> app = new HashMap<>();
            app.put("Status", "Open");
            app.put("CustomerId", customer.get("CustomerId"));
            app.put("CustomerInfo", customer.get("CustomerName") + ", " + customer.get("mobile1"));
            app.put("CallDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            app.put("committedon", r.get("commitDate"));
            app.put("attendedby", "");
            app.put("EmpId", "");
            app.put("EnquiryId", r.get("EnquiryId"));
            data.insert("Appointments", "AppointmentId", app);
            for (String line : r.all("productlist")) {
                String[] p = line.split(",", 3);
                int last = p[2].lastIndexOf(',');
                Map<String, String> product = new HashMap<>();
                product.put("AppointmentId", app.get("AppointmentId"));
                product.put("Product", p[0]);
                product.put("SubDescription", p[2].substring(0, last));
                product.put("Qty", p[2].substring(last + 1));
                data.table("AppointmentProducts").add(product);
                products.add(p[0]);
            }
            app.put("Description", String.join(", ", products));
            return Data.status("true", "Appointment created");
        });
    }
}
