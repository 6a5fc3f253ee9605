// Stand-in server: the admin service side's calls (estimate and completed job lists, job
// quotations, re-allocation for a visit, the job report).
package com.evlafen.stub;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        server.on("AdminGetAllCompletedJobs", r -> Data.reply("CompletedJobs", data.where("Jobs", "Status", "Completed")));
        server.on("ViewInvoice", r -> CatalogService.pdf(data.where("Jobs", "JobId", r.get("JobId")).stream()
                .flatMap(job -> Stream.of("Field service report " + job.get("ReportNumber") + " of job " + job.get("JobId"),
                        job.get("Customer Detail"), job.get("Machine Details"), "Complaint: " + job.get("Complaint"),
                        "Work done: " + job.get("Complaint Details"), "Attended by " + job.get("Attended By") + " on " + job.get("UpdatedOn")))
                .collect(Collectors.toList())));
    }
}
