// Stand-in server: the lookups and records that several sides of the app share (customers,
// machines, parts, materials, taxes, places, machine and contract kinds, job quotations).
package com.evlafen.stub;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class CatalogService {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("GetCustomers", r -> Data.reply("CustomerInfo", data.table("Customers")));
        server.on("GetCustomerMachineList", r -> Data.reply("MachineInfo", data.where("Machines", "CustomerId", r.get("CustomerId"))));
        server.on("GetMachineDetailsNew", r -> Data.reply("MachineDetails", data.where("Machines", "MachineId", r.get("MachineId"))));
        server.on("GetParts", r -> Data.reply("Parts", data.table("Parts")));
        server.on("GetMaterials", r -> Data.reply("MaterialDetails", data.table("Materials")));
        server.on("GetTaxInfo", r -> Data.reply("TaxInfo", data.table("Taxes")));
        server.on("GetMasterServices", r -> Data.reply("MasterServices", data.table("Services")));
        server.on("GetTechnicationList", r -> Data.reply("TechnicationList", AdminService.employees(data, "Technician", "empid", "empname")));
        server.on("GetTechnicianJobInfo", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            String[][] lists = {{"AllocatedJobs", "Allocated"}, {"InProgressJobs", "InProgress"}, {"EstimateJobs", "Estimate"}, {"CompletedJobs", "Completed"}};
            for (String[] list : lists) {
                reply.put(list[0], data.where("Jobs", "EmpId", r.get("Id")).stream()
                        .filter(job -> list[1].equals(job.get("Status"))).map(job -> techJob(data, job)).collect(Collectors.toList()));
            }
            return reply;
        });
        server.on("InsertJobCustomer", r -> {
            Map<String, String> job = newJob(data, r.get("CustomerId"), r.get("MachineId"), r.get("MainComplaint"), r.get("ComplaintDetails"));
            if (job == null) {
                return Data.status("false", "No such customer or machine");
            }
            job.put("JobType", r.get("JobType"));
            job.put("Job Date", r.get("JobDate"));
            job.put("Committed On", r.get("demanddate"));
            return Data.status("true", job.get("JobId"));
        });
        server.on("GetAreas", r -> Data.reply("AreaList", data.table("Areas")));
        server.on("GetStates", r -> Data.reply("StateList", data.table("States")));
        server.on("GetZones", r -> Data.reply("Zones", data.table("Zones")));
        server.on("GetMacineTypes", r -> Data.reply("MacineTypeList", data.table("MachineTypes")));
        server.on("GetBrandNames", r -> Data.reply("BrandNames", data.table("BrandNames")));
        server.on("GetJobTypes", r -> Data.reply("List", data.table("JobTypes")));
        server.on("GetModels", r -> Data.reply("Models", data.table("Models")));
        server.on("GetContractTypes", r -> Data.reply("ContractTypes", data.table("ContractTypes")));
        server.on("GetContractSchemes", r -> Data.reply("ContractSchemes", data.table("ContractSchemes")));
        server.on("AddArea", r -> {
            if (r.get("Area").trim().isEmpty() || data.find("Areas", "Area", r.get("Area").trim()) != null) {
                return Data.status("false", "Already Exist");
            }
            data.insert("Areas", "AreaCode", row("Area", r.get("Area").trim(), "ZoneCode", r.get("ZoneCode")));
            return Data.status("true", "true");
        });
        server.on("AddState", r -> {
            if (r.get("State").trim().isEmpty() || data.find("States", "State", r.get("State").trim()) != null) {
                return Data.status("false", "Already Exist");
            }
            data.insert("States", "Statecode", row("State", r.get("State").trim()));
            return Data.status("true", "true");
        });
        server.on("AddCustomer", r -> addCustomer(data, r));
        server.on("GetAppoinmentQuoteDetails", r -> r.values.containsKey("AppId")
                ? Data.reply("OpenAppoinments", data.where("QuotationLines", "AppointmentId", r.get("AppId")))
                : Data.reply("OpenAppoinments", data.where("JobQuotations", "JobId", r.get("jobid"))));
        server.on("CheckQuotation", r -> Data.status("true", String.valueOf(!data.where("JobQuotations", "JobId", r.get("jobid")).isEmpty())));
        server.on("DownloadQuotation", r -> pdf(data.where("JobQuotations", "JobId", r.get("jobid")).stream()
                .map(q -> "Quotation " + q.get("Quotationid") + " of " + q.get("QuotationDate") + ": net amount " + q.get("netamount"))
                .collect(Collectors.toList())));
    }

    static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** A job as the technician's lists read it: with its feedback, move flag and customer's area. */
    private static Map<String, String> techJob(Data data, Map<String, String> job) {
        Map<String, String> row = new HashMap<>(job);
        Map<String, String> customer = data.find("Customers", "CustomerId", job.get("CustomerId"));
        row.putIfAbsent("TechnicianFeedback", "");
        row.putIfAbsent("check", "false");
        row.putIfAbsent("Area", customer == null ? "" : customer.get("area"));
        return row;
    }

    /** An open job for a customer's machine, or null when either is unknown. */
    static Map<String, String> newJob(Data data, String customerId, String machineId, String complaint, String details) {
        Map<String, String> customer = data.find("Customers", "CustomerId", customerId);
        Map<String, String> machine = data.find("Machines", "MachineId", machineId);
        if (customer == null || machine == null) {
            return null;
        }
        return data.insert("Jobs", "JobId", row("Status", "Open", "CustomerId", customerId, "MachineId", machineId,
                "Customer Detail", customer.get("CustomerName") + ", " + customer.get("area"),
                "Machine Details", machine.get("MachineInfo"), "Complaint", complaint, "Complaint Details", details,
                "Jobdetail", details, "Attended By", "", "TechnicianFeedback", "", "EmpId", "", "HelperId", "", "Priority", "Normal",
                "mctype", "false", "srtype", "Service", "mobile1", customer.get("mobile1"), "mobile2", customer.get("mobile2")));
    }

    /** A customer, with a machine when a machine type is given and an open job when a complaint is. */
    private static Object addCustomer(Data data, StubServer.Request r) {
        if (r.get("CustomerName").trim().isEmpty() || r.get("MobileNo1").trim().isEmpty()) {
            return Data.status("false", "Customer name and mobile are needed");
        }
        Map<String, String> area = data.find("Areas", "AreaCode", r.get("AreaCode"));
        Map<String, String> customer = data.insert("Customers", "CustomerId", row("CustomerName", r.get("CustomerName").trim(),
                "Address", r.get("Address"), "city", r.get("City"), "area", area == null ? "" : area.get("Area"),
                "StateCode", r.get("StateCode"), "mobile1", r.get("MobileNo1"), "mobile2", "", "phone1", "", "phone2", "",
                "Email", r.get("Email"), "zone", area == null ? "" : area.get("ZoneCode")));
        if (!r.get("MachineTypeId").isEmpty()) {
            Map<String, String> type = data.find("MachineTypes", "MacTypeId", r.get("MachineTypeId"));
            Map<String, String> contractType = data.find("ContractTypes", "ConTypeId", r.get("ContractTypeId"));
            Map<String, String> scheme = data.find("ContractSchemes", "ConSchemeId", r.get("ContractSchemeId"));
            Map<String, String> machine = data.insert("Machines", "MachineId", row("CustomerId", customer.get("CustomerId"),
                    "MachineInfo", (type == null ? "" : type.get("MacDescription")) + " " + r.get("BrandName") + " " + r.get("ModelName")
                            + " - " + r.get("SerialNumber"),
                    "MachineLocation", r.get("Location"), "ContractStartdate", r.get("StartDate"), "ContractEnddate", r.get("EndDate"),
                    "ContractType", contractType == null ? "" : contractType.get("ConType"),
                    "ContractScheme", scheme == null ? "" : scheme.get("ConScheme"), "Payment Status", "Pending",
                    "Pending Amount", "0", "Proposal Date", r.get("ContractDate"), "Approval Date", "", "Approval By", "",
                    "Remarks", r.get("ContractDetails"), "MeterReading", r.get("MeterReading")));
            if (!r.get("Complaint").isEmpty()) {
                Map<String, String> job = newJob(data, customer.get("CustomerId"), machine.get("MachineId"), r.get("Complaint"), r.get("Part"));
                job.put("JobType", r.get("JobType"));
                job.put("Job Date", r.get("JobDate"));
                job.put("Committed On", r.get("JobDate"));
            }
        }
        return Data.status("true", customer.get("CustomerId"));
    }

    /** A one-page PDF that lists the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
