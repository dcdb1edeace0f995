// Stand-in for the sign-in service (the token endpoint the app's TokenApi calls, POST connect/token): a
// password grant for any non-empty username and password issues a random bearer token, which the /api/
// routes then accept.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class AuthStub {
    static final int EXPIRES_IN = 3600;

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();

    AuthStub(StubServer server) {
        this.server = server;
    }

    Response handle(Request request, String path) {
        if (!path.equals("connect/token")) {
            return StubServer.error(404, "No route for " + request.method + " /auth/" + path);
        }
        if (!request.method.equals("POST")) {
            return StubServer.error(405, "Use POST");
        }
        Map<String, String> form = StubServer.parseForm(new String(request.body, StandardCharsets.UTF_8));
        if (!"password".equals(form.get("grant_type"))) {
            return oauthError("unsupported_grant_type");
        }
        if (isBlank(form.get("username")) || isBlank(form.get("password"))) {
            return oauthError("invalid_grant");
        }
        String token = newToken();
        server.addToken(token);
        return StubServer.ok(StubServer.map("access_token", token, "expires_in", EXPIRES_IN, "token_type", "Bearer"));
    }

    private static Response oauthError(String error) {
        return StubServer.json(400, StubServer.map("error", error));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String newToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Integer.toHexString(random.nextInt(16)));
        }
        return token.toString();
    }
}
