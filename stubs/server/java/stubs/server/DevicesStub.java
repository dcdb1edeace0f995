// Stand-in for the app's devices API (DevicesApi: v1/devices/register, PUT v1/devices, GET
// v1/devices/{deviceId}/{appId}, v1/devices/{deviceId}/promotion-code/consume, v1/credits/move): keeps the
// devices in memory with their credit balance; promotion codes come from data/api/promotion-codes.json.
package stubs.server;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class DevicesStub {
    static final class Device {
        final String udId;
        final String appId;
        final String customerNo;
        String appVersion;
        String language = "sv";
        String region = "SE";
        String currency = "SEK";
        String email;
        boolean newsletter;
        int balance;
        final Set<String> usedCodes = new HashSet<>();

        Device(String udId, String appId, String customerNo) {
            this.udId = udId;
            this.appId = appId;
            this.customerNo = customerNo;
        }
    }

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Long> promotionCodes = new LinkedHashMap<>();

    DevicesStub() {
        for (Map<String, Object> code : StubServer.objects(StubServer.loadJson("api/promotion-codes.json"))) {
            promotionCodes.put(((String) code.get("Code")).toUpperCase(Locale.ROOT), (Long) code.get("Credits"));
        }
    }

    Device find(String udId, String appId) {
        return devices.get(udId + "\n" + appId);
    }

    Response handle(Request request, String path) {
        String[] p = StubServer.segments(path);
        if (p.length < 2 || !p[0].equals("v1")) return null;
        if (p[1].equals("devices")) {
            if (p.length == 3 && p[2].equals("register") && request.method.equals("POST")) return register(request);
            if (p.length == 2 && request.method.equals("PUT")) return update(request);
            if (p.length == 4 && request.method.equals("GET")) return status(p[2], p[3]);
            if (p.length == 5 && p[3].equals("promotion-code") && p[4].equals("consume") && request.method.equals("POST")) {
                return consume(request);
            }
        }
        if (p.length == 3 && p[1].equals("credits") && p[2].equals("move") && request.method.equals("POST")) {
            return moveCredits(request);
        }
        return null;
    }

    private Response register(Request request) {
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        String udId = StubServer.str(body, "UdId");
        String appId = StubServer.str(body, "AppId");
        String appVersion = StubServer.str(body, "AppVersion");
        if (udId == null || appId == null || appVersion == null) {
            return StubServer.error(400, "UdId, AppId and AppVersion are required");
        }
        Device device = find(udId, appId);
        if (device == null) {
            device = new Device(udId, appId, String.valueOf(100001 + devices.size()));
            devices.put(udId + "\n" + appId, device);
        }
        device.appVersion = appVersion;
        if (StubServer.str(body, "Language") != null) device.language = StubServer.str(body, "Language");
        if (StubServer.str(body, "Region") != null) device.region = StubServer.str(body, "Region");
        if (StubServer.str(body, "Currency") != null) device.currency = StubServer.str(body, "Currency");
        return StubServer.ok(status(device));
    }

    private Response update(Request request) {
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        Device device = find(String.valueOf(body.get("UdId")), String.valueOf(body.get("AppId")));
        if (device == null) return StubServer.error(404, "Unknown device");
        if (body.containsKey("Email")) device.email = StubServer.str(body, "Email");
        if (body.get("Newsletter") instanceof Boolean) device.newsletter = (Boolean) body.get("Newsletter");
        if (StubServer.str(body, "Language") != null) device.language = StubServer.str(body, "Language");
        return StubServer.ok(status(device));
    }

    private Response status(String udId, String appId) {
        Device device = find(udId, appId);
        return device == null ? StubServer.error(404, "Unknown device") : StubServer.ok(status(device));
    }

    /** The device id in the path is not read: the body names the device. */
    private Response consume(Request request) {
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        Device device = find(String.valueOf(body.get("UdId")), String.valueOf(body.get("AppId")));
        if (device == null) return StubServer.error(404, "Unknown device");
        String code = StubServer.str(body, "PromotionCode");
        Long credits = code == null ? null : promotionCodes.get(code.trim().toUpperCase(Locale.ROOT));
        if (credits == null) return StubServer.error(400, "Unknown promotion code");
        String key = code.trim().toUpperCase(Locale.ROOT);
        boolean accepted = device.usedCodes.add(key);
        if (accepted) device.balance += credits;
        return StubServer.ok(StubServer.map(
                "TransactionAccepted", accepted,
                "ResponseMessage", accepted ? "The code gave " + credits + " free cards" : "The code has already been used",
                "Balance", device.balance,
                "RedeemedBalance", accepted ? credits : 0));
    }

    /**
     * Moves to this device the credits of the other installs registered with the e-mail address this device has set
     * (PUT v1/devices); Success false when no credits are connected to that address.
     */
    private Response moveCredits(Request request) {
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        Device device = find(String.valueOf(body.get("UdId")), String.valueOf(body.get("AppId")));
        if (device == null) {
            return StubServer.ok(StubServer.map("Success", false, "Code", "UNKNOWN_DEVICE", "Message", "Unknown device"));
        }
        int moved = 0;
        for (Device other : devices.values()) {
            if (other != device && device.email != null && device.email.equalsIgnoreCase(other.email)) {
                moved += other.balance;
                other.balance = 0;
            }
        }
        device.balance += moved;
        return StubServer.ok(StubServer.map("Success", moved > 0, "Code", moved > 0 ? "MOVED" : "NO_CREDITS",
                "Message", moved + " credits moved"));
    }

    /** Another install of the app, registered with the e-mail address and holding the credits. */
    void addDevice(String udId, String appId, String email, int credits) {
        Device device = new Device(udId, appId, String.valueOf(100001 + devices.size()));
        device.email = email;
        device.balance = credits;
        devices.put(udId + "\n" + appId, device);
    }

    static Map<String, Object> status(Device device) {
        return StubServer.map(
                "Balance", device.balance,
                "CustomerNo", device.customerNo,
                "EMailAddress", device.email,
                "Newsletter", device.newsletter,
                "LanguageIsoCode", device.language,
                "CurrencyIsoCode", device.currency);
    }
}
