// Stand-in server: the client's calls (registration by mobile, a machine's jobs).
package com.evlafen.stub;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

final class ClientService {

    /** JobList.JobInfo's keys and the Jobs columns they are read from. */
    private static final String[][] JOB_KEYS = {{"JobId", "JobId"}, {"MachineId", "MachineId"}, {"Job Date", "Job Date"},
            {"Type", "JobType"}, {"Complaint", "Complaint"}, {"Detail", "Complaint Details"}, {"Status", "Status"},
            {"EmpName", "Attended By"}, {"ReportNo", "ReportNumber"}, {"CompletionDate", "UpdatedOn"}};

    static void register(StubServer server) {
        Data data = server.data;
        server.on("RegisterClient", r -> Data.reply("CustomerInfo", data.where("Customers", "mobile1", r.get("MobileNo1"))));
        server.on("GetJobsByMachine", r -> Data.reply("JobInfo", data.where("Jobs", "MachineId", r.get("MachineId")).stream().map(job -> {
            Map<String, String> info = new LinkedHashMap<>();
            for (String[] key : JOB_KEYS) {
                info.put(key[0], job.get(key[1]));
            }
            return info;
        }).collect(Collectors.toList())));
    }
}
