-- XMPP server of the app on this machine (Debian's prosody), started by start.sh beside this file.
-- Loopback only, no TLS, plain passwords: the backend stand-in writes the accounts it hands out
-- as files under data_path (com.meltavik.backend.ProsodyAccounts), so keep the two paths in step.
data_path = "/tmp/leliao-prosody"
pidfile = "/tmp/leliao-prosody/prosody.pid"
log = { info = "/tmp/leliao-prosody/prosody.log" }
certificates = "/tmp/leliao-prosody"
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
modules_enabled = { "roster", "saslauth", "disco", "ping", "posix" }
modules_disabled = { "s2s" }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

VirtualHost "im.example"
