// Stand-in server: the admin service side's calls (estimate and completed job lists, job
// quotations, the admin's estimate for a customer's machine, re-allocation for a visit, the job
// report, technicians' login history, employees' tracked positions).
package com.evlafen.stub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class ServiceDeskService {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("AdminGetAllEstimateJobs", r -> Data.reply("EstimateJobs", data.where("Jobs", "Status", "Estimate")));
        server.on("GetQuotationDetails", r -> {
            List<Map<String, String>> quotations = data.where("JobQuotations", "JobId", r.get("JobId"));
            Map<String, Object> reply = Data.reply("QuotationDetails", quotations.stream().map(q -> {
                Map<String, String> detail = new LinkedHashMap<>();
                detail.put("quotationid", q.get("Quotationid"));
                detail.put("quotationdate", q.get("QuotationDate"));
                detail.put("jobid", q.get("JobId"));
                detail.put("Amount", q.get("SubAmount"));
                detail.put("NetAmount", q.get("netamount"));
                return detail;
            }).collect(Collectors.toList()));
            reply.put("QuotationItemDetails", quotations.stream()
                    .flatMap(q -> data.where("JobQuotationLines", "quotationid", q.get("Quotationid")).stream())
                    .collect(Collectors.toList()));
            return reply;
        });
        server.on("AllocateJobToAnotherTechnicianVisit", r -> AdminService.allocate(data, r, "Allocated"));
        server.on("JobStatusTrackAdminEstimate", r -> adminEstimate(data, r));
        server.on("GetTechLoginHistoryR", r -> Data.reply("LoginHistory", data.where("LoginHistory", "empid", r.get("empid")).stream().map(login -> {
            Map<String, String> row = new LinkedHashMap<>(login);
            row.put("empname", data.find("Employees", "EmpId", login.get("empid")).get("EmpName"));
            return row;
        }).collect(Collectors.toList())));
        server.on("GetEmployeeLocations", r -> Data.reply("List", data.where("Positions", "empid", r.get("empid"))));
        server.on("AdminGetAllCompletedJobs", r -> Data.reply("CompletedJobs", data.where("Jobs", "Status", "Completed")));
        server.on("ViewInvoice", r -> CatalogService.pdf(data.where("Jobs", "JobId", r.get("JobId")).stream()
                .flatMap(job -> Stream.of("Field service report " + job.get("ReportNumber") + " of job " + job.get("JobId"),
                        job.get("Customer Detail"), job.get("Machine Details"), "Complaint: " + job.get("Complaint"),
                        "Work done: " + job.get("Complaint Details"), "Attended by " + job.get("Attended By") + " on " + job.get("UpdatedOn")))
                .collect(Collectors.toList())));
    }

    /** An estimate job for the customer's machine, with its quotation from the posted lines. */
    private static Object adminEstimate(Data data, StubServer.Request r) {
        Map<String, String> job = CatalogService.newJob(data, r.get("customerID"), r.get("machineID"), r.get("subject"), r.get("subject"));
        Map<String, String> admin = data.find("Employees", "EmpId", r.get("adminId"));
        if (job == null || admin == null || r.all("estimatedlist").isEmpty()) {
            return Data.status("false", "No such customer, machine or admin, or no lines");
        }
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        job.putAll(CatalogService.row("Status", "Estimate", "JobType", "Estimate", "Job Date", today, "Committed On", today,
                "Attended By", admin.get("EmpName")));
        String quotationId = "Q-" + job.get("JobId");
        BigDecimal basic = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        Set<String> rates = new LinkedHashSet<>();
        for (String line : r.all("estimatedlist")) {
            // model, hsn, price, quantity, gst, totalBasic, taxAmount, totalAmount
            String[] f = line.split(",");
            data.table("JobQuotationLines").add(CatalogService.row("quotationid", quotationId, "Description", f[0], "HSN", f[1],
                    "Rate", f[2], "Qty", f[3], "Tax", f[4], "NetAmount", f[7]));
            basic = basic.add(new BigDecimal(f[5]));
            tax = tax.add(new BigDecimal(f[6]));
            rates.add(f[4]);
        }
        data.table("JobQuotations").add(CatalogService.row("JobId", job.get("JobId"), "Quotationid", quotationId, "QuotationDate", today,
                "SubAmount", basic.stripTrailingZeros().toPlainString(), "Tax", String.join("/", rates),
                "TaxAmount", tax.stripTrailingZeros().toPlainString(), "netamount", r.get("estimatedtotal")));
        return Data.reply("ReOpen", job.get("JobId"));
    }
}
