// Part of the stand-in for the app's REST backend: writes the XMPP accounts it hands out into the local prosody's storage.
package com.meltavik.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Creates the XMPP accounts the backend stand-in hands out on the local prosody
 * (stubs/prosody/prosody.cfg.lua): one account file per user in prosody's internal storage.
 */
public final class ProsodyAccounts implements BackendServer.AccountListener {
    static final Path DIR = Paths.get("/tmp/leliao-prosody/im%2eexample/accounts");

    /** Registers every account the server knows now and each one it creates later. */
    public static void attach(BackendServer server) {
        ProsodyAccounts p = new ProsodyAccounts();
        server.setAccountListener(p);
        for (Map.Entry<String, String> e : server.xmppAccounts().entrySet()) p.accountCreated(e.getKey(), e.getValue());
    }

    @Override
    public void accountCreated(String userId, String password) {
        try {
            Files.createDirectories(DIR);
            String lua = "return {\n\t[\"password\"] = \"" + password.replace("\\", "\\\\").replace("\"", "\\\"") + "\";\n};\n";
            Files.write(DIR.resolve(userId + ".dat"), lua.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
