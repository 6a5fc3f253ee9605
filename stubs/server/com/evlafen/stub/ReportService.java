// Stand-in server: the technician's field service report (machine details, FOP texts, the machines of
// a multi-machine job, material serials, the FSR readings, the in-progress / estimate / completion
// updates) and the customer's sign-off (signature, OTP, report mail).
package com.evlafen.stub;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

final class ReportService {

    /** The values of a status update that are not kept on the job as they are. */
    private static final List<String> NOT_KEPT = Arrays.asList("MethodName", "jobid", "Jobid", "estimatedlist", "billist", "Images", "mctype");

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        Data data = server.data;
        server.on("GetMachineSnoMNo", r -> Data.reply("MachineDetails", data.where("Jobs", "JobId", r.get("jobid")).stream().map(job -> {
            // A machine's info reads "model - serial".
            String[] info = data.find("Machines", "MachineId", job.get("MachineId")).get("MachineInfo").split(" - ", 2);
            return CatalogService.row("ModelName", info[0], "SerialNum", info.length > 1 ? info[1] : "", "JobType", job.get("JobType"));
        }).collect(Collectors.toList())));
        server.on("GetFOPDescription", r -> Data.reply("FOPDescription", data.table("FOPDescriptions")));
        server.on("GetMachinesforJob", r -> Data.reply("MachineDetails", data.where("JobMachines", "JobId", r.get("Jobid")).stream()
                .filter(m -> !"Serviced".equals(m.get("Status"))).collect(Collectors.toList())));
        server.on("GetMaterialSerialNumbers", r -> Data.reply("SerialNumberList", data.where("MaterialSerials", "MatCode", r.get("MatCode"))
                .stream().filter(s -> r.get("EmpId").equals(s.get("EmpId"))).collect(Collectors.toList())));
        server.on("UpdateFSR", r -> {
            if (data.find("Jobs", "JobId", r.get("Jobid")) == null) {
                return Data.status("false", "No such job");
            }
            data.table("FSR").removeIf(f -> r.get("Jobid").equals(f.get("jobid")));
            Map<String, String> fsr = CatalogService.row("jobid", r.get("Jobid"));
            r.values.forEach((name, values) -> fsr.put(name, values.get(0)));
            fsr.remove("MethodName");
            fsr.remove("Jobid");
            data.table("FSR").add(fsr);
            return Data.status("true", "FSR updated");
        });
        server.on("JobStatusTrackPostInprogress", r -> update(data, r, r.get("jobid"), "InProgress") == null
                ? Data.status("false", "No such job") : Data.reply("ReOpen", "true"));
        server.on("JobStatusTrackPostReopen", r -> {
            if (update(data, r, r.get("jobid"), "Estimate") == null) {
                return Data.status("false", "No such job");
            }
            List<String[]> lines = r.all("estimatedlist").stream().map(l -> l.split(",")).collect(Collectors.toList());
            if (!lines.isEmpty()) {
                // A line is material id, hsn, rate, quantity, gst %, basic, tax, total; the quotation sums them.
                String quotationId = "Q-" + r.get("jobid");
                lines.forEach(l -> data.table("JobQuotationLines").add(CatalogService.row("quotationid", quotationId,
                        "Description", data.find("Materials", "MatId", l[0]).get("Description"), "HSN", l[1], "Rate", l[2], "Qty", l[3],
                        "Tax", l[4], "NetAmount", l[7])));
                data.table("JobQuotations").add(CatalogService.row("JobId", r.get("jobid"), "Quotationid", quotationId,
                        "QuotationDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                        "Tax", lines.stream().map(l -> l[4]).distinct().collect(Collectors.joining("/")),
                        "SubAmount", sum(lines, 5), "TaxAmount", sum(lines, 6), "netamount", sum(lines, 7)));
            }
            return Data.reply("ReOpen", "true");
        });
        server.on("JobStatusTrackPost", r -> {
            // Only the completion (Jobstatus 31) is sent this way; its reply leads to the customer's sign-off.
            Map<String, String> job = update(data, r, r.get("Jobid"), "31".equals(r.get("Jobstatus")) ? "Completed" : "InProgress");
            if (job == null) {
                return Data.status("false", "No such job");
            }
            job.put("ReportNumber", "FSR-" + job.get("JobId"));
            job.put("UpdatedOn", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            job.put("Photos", String.join(",", r.all("Images")));
            // Each bill row is a JSON string "code,price,quantity,total,flag,billable".
            for (String part : r.all("billist")) {
                String[] bill = new Gson().fromJson(part, String.class).split(",", -1);
                if (bill.length == 6) {
                    data.table("JobBills").add(CatalogService.row("JobId", job.get("JobId"), "Code", bill[0], "Price", bill[1],
                            "Quantity", bill[2], "Total", bill[3], "Flag", bill[4], "Billable", bill[5]));
                }
            }
            if (!r.get("Paidamount").isEmpty()) {
                data.insert("Receipts", "ReceiptId", CatalogService.row("JobId", job.get("JobId"), "EmpId", job.get("EmpId"),
                        "Date", job.get("UpdatedOn"), "Billed", r.get("Amount"), "Paid", r.get("Paidamount")));
            }
            return Data.status("true", "Job updated");
        });
        server.on("UpdateSignature", r -> {
            Map<String, String> job = data.find("Jobs", "JobId", r.get("JobId"));
            if (job == null || !r.files.containsKey("Signature")) {
                return Data.status("false", "No such job or no signature");
            }
            job.put("SignedBy", r.get("Name"));
            job.put("SignedMobile", r.get("mobile"));
            job.put("Signature", r.get("Signature"));
            return Data.status("true", "Signature updated");
        });
        server.on("UpdateFieldPerson", r -> {
            Map<String, String> job = data.find("Jobs", "JobId", r.get("JobId"));
            if (job == null || r.get("MobileNumber").isEmpty()) {
                return Data.status("false", "No such job or no mobile");
            }
            job.put("SignedBy", r.get("Name"));
            job.put("SignedMobile", r.get("MobileNumber"));
            job.put("OTP", String.valueOf(1000 + RANDOM.nextInt(9000)));
            return Data.status("true", "OTP sent");
        });
        server.on("RegenerateOTP", r -> {
            Map<String, String> job = data.find("Jobs", "JobId", r.get("Jobid"));
            if (job == null || job.get("OTP") == null) {
                return Data.status("false", "No OTP asked for");
            }
            job.put("OTP", String.valueOf(1000 + RANDOM.nextInt(9000)));
            return Data.status("true", "OTP sent");
        });
        server.on("VerifyOTP", r -> {
            Map<String, String> job = data.find("Jobs", "JobId", r.get("Jobid"));
            boolean good = job != null && job.get("OTP") != null && job.get("OTP").equals(r.get("OTP"));
            if (good) {
                job.put("OTPVerified", "true");
            }
            return Data.status(String.valueOf(good), String.valueOf(good));
        });
        server.on("SendReport", r -> {
            // Sent to the given address, else to the customer's; without either no mail goes out.
            Map<String, String> job = data.find("Jobs", "JobId", r.get("JobId"));
            String to = job == null ? "" : r.get("Email");
            if (job != null && to.isEmpty()) {
                to = data.find("Customers", "CustomerId", job.get("CustomerId")).getOrDefault("Email", "");
            }
            if (to.isEmpty()) {
                return Data.status("false", "false");
            }
            data.table("Mails").add(CatalogService.row("JobId", job.get("JobId"), "To", to,
                    "Subject", "Field service report FSR-" + job.get("JobId")));
            return Data.status("true", "true");
        });
    }

    /**
     * Sets the job's status, keeps the report's values (the feedback, sent as techfeed or with the
     * completion as TechFeed, also as TechnicianFeedback, which the job lists read) and marks the
     * machines sent in mctype as serviced.
     */
    private static Map<String, String> update(Data data, StubServer.Request r, String jobId, String status) {
        Map<String, String> job = data.find("Jobs", "JobId", jobId);
        if (job == null) {
            return null;
        }
        job.put("Status", status);
        r.values.forEach((name, values) -> {
            if (!NOT_KEPT.contains(name)) {
                job.put(name, values.get(0));
            }
        });
        job.put("TechnicianFeedback", r.values.containsKey("TechFeed") ? r.get("TechFeed") : r.get("techfeed"));
        for (String machineId : r.get("mctype").split(",")) {
            data.where("JobMachines", "JobId", jobId).stream().filter(m -> machineId.equals(m.get("machineid")))
                    .forEach(m -> m.put("Status", "Serviced"));
        }
        return job;
    }

    private static String sum(List<String[]> lines, int column) {
        return String.format("%.2f", lines.stream().mapToDouble(l -> Double.parseDouble(l[column])).sum());
    }
}
