// Stand-in server: the admin service side's calls (estimate and completed job lists, job
// quotations, the admin's estimate for a customer's machine, re-allocation for a visit, the job
// report, technicians' login history, employees' tracked positions, the dashboards' figures,
// ledger entries).
package com.evlafen.stub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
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
        server.on("GetValuesDashBoard", r -> dashboard(data, null));
        server.on("GetValuesDashBoardTech", r -> dashboard(data, r.get("empid")));
        server.on("GetLedgers", r -> {
            Map<String, Object> reply = Data.reply("Ledgers", data.table("Ledgers"));
            reply.put("UnderLedgers", data.table("UnderLedgers"));
            return reply;
        });
        server.on("UpdateLedgers", r -> updateLedger(data, r));
        server.on("AdminGetAllCompletedJobs", r -> Data.reply("CompletedJobs", data.where("Jobs", "Status", "Completed")));
        server.on("ViewInvoice", r -> CatalogService.pdf(data.where("Jobs", "JobId", r.get("JobId")).stream()
                .flatMap(job -> Stream.of("Field service report " + job.get("ReportNumber") + " of job " + job.get("JobId"),
                        job.get("Customer Detail"), job.get("Machine Details"), "Complaint: " + job.get("Complaint"),
                        "Work done: " + job.get("Complaint Details"), "Attended by " + job.get("Attended By") + " on " + job.get("UpdatedOn")))
                .collect(Collectors.toList())));
    }

    /** An estimate job for the customer's machine, with its quotation from the posted lines. */
    private static Object adminEstimate(Data data, StubServer.Request r) {
        Map<String, String> admin = data.find("Employees", "EmpId", r.get("adminId"));
        Map<String, String> job = admin == null || r.all("estimatedlist").isEmpty() ? null
                : CatalogService.newJob(data, r.get("customerID"), r.get("machineID"), r.get("subject"), r.get("subject"));
        if (job == null) {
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

    /**
     * Job counts (by "Job Date") and receipt amounts for today (T), this week (W, from Monday) and
     * this month (M): of everyone, or of one employee. Open counts allocated jobs too; the pending
     * amount is what the period's bills still lack, the outstanding amount all that is unpaid.
     */
    private static Object dashboard(Data data, String empId) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        Map<String, Predicate<LocalDate>> periods = new LinkedHashMap<>();
        periods.put("T", day -> day.equals(today));
        periods.put("W", day -> !day.isBefore(monday) && day.isBefore(monday.plusDays(7)));
        periods.put("M", day -> YearMonth.from(day).equals(YearMonth.from(today)));
        String[][] counts = {{"OpenJobsCount", "Open", "Allocated"}, {"InProgressJobsCount", "InProgress"},
                {"CompletedJobsCount", "Completed"}, {"ClosedJobsCount", "Closed"}, {"EstimatedJobsCount", "Estimate"}};
        List<Map<String, String>> jobs = data.table("Jobs").stream()
                .filter(job -> empId == null || empId.equals(job.get("EmpId"))).collect(Collectors.toList());
        List<Map<String, String>> receipts = data.table("Receipts").stream()
                .filter(receipt -> empId == null || empId.equals(receipt.get("EmpId"))).collect(Collectors.toList());
        Map<String, String> values = new LinkedHashMap<>();
        periods.forEach((period, in) -> {
            for (String[] count : counts) {
                List<String> statuses = Arrays.asList(count).subList(1, count.length);
                // the app's keys: tEstimatedJobsCount, wEstimatedJobsCount, MEstimatedJobsCount
                String key = (count[0].startsWith("Estimated") && !period.equals("M") ? period.toLowerCase() : period) + count[0];
                values.put(key, String.valueOf(jobs.stream()
                        .filter(job -> statuses.contains(job.get("Status")) && within(job.get("Job Date"), in)).count()));
            }
            values.put(period + "ReceiptAmount", sum(receipts, receipt -> within(receipt.get("Date"), in), false));
            values.put(period + "PendingAmount", sum(receipts, receipt -> within(receipt.get("Date"), in), true));
            values.put(period + "OutStandingAmount", sum(receipts, receipt -> true, true));
        });
        return Data.reply("DashBoardValues", Collections.singletonList(values));
    }

    /** Whether a date (dd-MM-yyyy, or dd-MMM-yyyy as the add-customer screen sends it) is in the period. */
    private static boolean within(String date, Predicate<LocalDate> period) {
        for (String pattern : new String[]{"dd-MM-yyyy", "dd-MMM-yyyy"}) {
            try {
                return period.test(LocalDate.parse(String.valueOf(date), DateTimeFormatter.ofPattern(pattern, Locale.UK)));
            } catch (DateTimeParseException e) {
                // try the next pattern
            }
        }
        return false;
    }

    /** The paid amounts, or the unpaid ones, of the receipts that the filter keeps. */
    private static String sum(List<Map<String, String>> receipts, Predicate<Map<String, String>> keep, boolean unpaid) {
        return receipts.stream().filter(keep)
                .map(receipt -> unpaid ? new BigDecimal(receipt.get("Billed")).subtract(new BigDecimal(receipt.get("Paid"))) : new BigDecimal(receipt.get("Paid")))
                .reduce(BigDecimal.ZERO, BigDecimal::add).stripTrailingZeros().toPlainString();
    }

    /** A ledger entry (to an employee when TechId is given): a debit lowers the ledger's balance, a credit raises it. */
    private static Object updateLedger(Data data, StubServer.Request r) {
        Map<String, String> ledger = data.find("Ledgers", "LedgerId", r.get("LedgerId"));
        if (ledger == null || data.find("UnderLedgers", "UnderLedgerId", r.get("UnderLedgerId")) == null || !r.get("Amount").matches("\\d+")) {
            return Data.status("false", "false");
        }
        BigDecimal amount = new BigDecimal(r.get("Amount"));
        BigDecimal balance = new BigDecimal(ledger.get("OpeningBalance"));
        ledger.put("OpeningBalance", (r.get("TransactionType").equals("Debitor") ? balance.subtract(amount) : balance.add(amount)).toPlainString());
        data.insert("LedgerEntries", "EntryId", CatalogService.row("LedgerId", r.get("LedgerId"), "UnderLedgerId", r.get("UnderLedgerId"),
                "TransactionDate", r.get("TransactionDate"), "TransactionType", r.get("TransactionType"), "Amount", r.get("Amount"),
                "Description", r.get("Description"), "AdminId", r.get("AdminId"), "TechId", r.get("TechId")));
        return Data.status("true", "true");
    }
}
