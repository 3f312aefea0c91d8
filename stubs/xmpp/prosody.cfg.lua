-- Prosody config for the app's tests (Smack 3.2.1 client). See start.sh:
-- it copies this file and plugins/ into $RUNTIME/etc and fills in @RUNTIME@.
local runtime = "@RUNTIME@"

pidfile = runtime .. "/prosody.pid"
data_path = runtime .. "/data"
log = { info = runtime .. "/prosody.log"; error = runtime .. "/prosody.err"; }

plugin_paths = { runtime .. "/etc/plugins" }
certificates = runtime .. "/etc/certs"  -- empty folder: no TLS certificate

interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }

admins = { }
modules_enabled = {
	"roster"; "saslauth"; "disco"; "ping"; "time"; "offline";
	"bare_username"; "plain_conflict";
}
modules_disabled = { "s2s"; "s2s_auth_certs"; }

c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = false
authentication = "internal_hashed"
storage = "internal"
prosodyctl_service_warnings = false

VirtualHost "localhost"

Component "conference.localhost" "muc"
	muc_room_default_persistent = true
	muc_room_locking = false
