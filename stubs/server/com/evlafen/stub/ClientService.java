// Stand-in server: the client's calls (registration by mobile).
package com.evlafen.stub;

final class ClientService {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("RegisterClient", r -> Data.reply("CustomerInfo", data.where("Customers", "mobile1", r.get("MobileNo1").trim())));
    }
}
