#!/bin/bash
# Start a local prosody (XMPP server for the app's tests) and register accounts.
# Usage: stubs/xmpp/start.sh [account...]
# Accounts: every "weixiaoid" in ../data/stub-data.json, 10001 10002 10003,
# weixiao_eu (notice sender) and any given as arguments; user = password = id.
# Environment: WEIXIAO_PROSODY_DIR (runtime folder, default /tmp/weixiao-prosody).
set -u
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUNTIME="${WEIXIAO_PROSODY_DIR:-/tmp/weixiao-prosody}"
CFG="$RUNTIME/etc/prosody.cfg.lua"
DATA_FILE="$HERE/../data/stub-data.json"
DOMAIN=localhost
PORT=5222

die() { echo "xmpp/start.sh: $*" >&2; exit 1; }

command -v prosodyctl >/dev/null 2>&1 || die "prosodyctl not found (apt-get install -y prosody)"
id prosody >/dev/null 2>&1 || die "user prosody missing (apt-get install -y prosody)"

# 1. Stop a prosody started earlier from this runtime folder.
"$HERE/stop.sh" >/dev/null 2>&1 || true

# 2. Runtime folder (owned by prosody) with a copy of config and plugins.
install -d -o prosody -g prosody -m 750 "$RUNTIME" "$RUNTIME/data" || die "cannot create $RUNTIME"
rm -rf "$RUNTIME/etc"
install -d -o root -g prosody -m 750 "$RUNTIME/etc" "$RUNTIME/etc/plugins" "$RUNTIME/etc/certs"
sed "s|@RUNTIME@|$RUNTIME|g" "$HERE/prosody.cfg.lua" > "$CFG.tmp" && mv "$CFG.tmp" "$CFG"
cp "$HERE"/plugins/*.lua "$RUNTIME/etc/plugins/"
chown root:prosody "$CFG" "$RUNTIME"/etc/plugins/*.lua
chmod 640 "$CFG" "$RUNTIME"/etc/plugins/*.lua

# 3. Start and wait (bounded) for 127.0.0.1:5222.
prosodyctl --config "$CFG" start >"$RUNTIME/start.out" 2>&1 || true
port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; }
pid_alive() { # prosody from our pidfile is running (not a zombie)
	local pid stat
	pid="$(cat "$RUNTIME/prosody.pid" 2>/dev/null)" || return 1
	stat="$(ps -o stat= -p "$pid" 2>/dev/null)" || return 1
	[ -n "$stat" ] && [ "${stat#Z}" = "$stat" ]
}
ours_listening() { # the port is held by our prosody, not by another server
	command -v ss >/dev/null 2>&1 || return 0
	ss -Hltnp "sport = :$PORT" 2>/dev/null | grep -q "pid=$(cat "$RUNTIME/prosody.pid" 2>/dev/null),"
}
up=0
for _ in $(seq 1 100); do
	if pid_alive && port_open && ours_listening; then up=1; break; fi
	sleep 0.1
done
if [ "$up" != 1 ]; then
	cat "$RUNTIME/start.out" >&2
	tail -n 20 "$RUNTIME/prosody.err" "$RUNTIME/prosody.log" >&2 2>/dev/null
	WEIXIAO_PROSODY_DIR="$RUNTIME" "$HERE/stop.sh" >/dev/null 2>&1
	die "prosody did not come up on 127.0.0.1:$PORT within 10 s"
fi

# 4. Accounts (user = password = id); registering again resets the password.
accounts=(10001 10002 10003 weixiao_eu "$@")
if [ -f "$DATA_FILE" ]; then
	while IFS= read -r acc; do
		[ -n "$acc" ] && accounts+=("$acc")
	done < <(grep -o '"weixiaoid"[[:space:]]*:[[:space:]]*"\{0,1\}[^",}[:space:]]*' "$DATA_FILE" \
		| sed 's/.*:[[:space:]]*"\{0,1\}//')
fi
failed=0
registered=()
for acc in $(printf '%s\n' "${accounts[@]}" | awk 'NF && !seen[$0]++'); do
	case "$acc" in
		*[!A-Za-z0-9_.-]*) echo "xmpp/start.sh: skipping odd account name '$acc'" >&2; continue ;;
	esac
	if prosodyctl --config "$CFG" register "$acc" "$DOMAIN" "$acc" >/dev/null 2>"$RUNTIME/register.err"; then
		registered+=("$acc")
	else
		echo "xmpp/start.sh: could not register $acc: $(cat "$RUNTIME/register.err")" >&2
		failed=1
	fi
done
echo "prosody up on 127.0.0.1:$PORT (pid $(cat "$RUNTIME/prosody.pid" 2>/dev/null)), config $CFG"
echo "accounts (password = id): ${registered[*]}"
exit $failed
