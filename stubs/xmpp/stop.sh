#!/bin/bash
# Stop the prosody started by start.sh (pid from the runtime folder's pidfile).
set -u
RUNTIME="${WEIXIAO_PROSODY_DIR:-/tmp/weixiao-prosody}"
CFG="$RUNTIME/etc/prosody.cfg.lua"
PIDFILE="$RUNTIME/prosody.pid"

running() { # a live (not zombie) process with this pid
	local stat
	stat="$(ps -o stat= -p "$1" 2>/dev/null)" || return 1
	[ -n "$stat" ] && [ "${stat#Z}" = "$stat" ]
}

[ -s "$PIDFILE" ] || { echo "prosody not running (no pidfile)"; exit 0; }
pid="$(cat "$PIDFILE")"
case "$pid" in ''|*[!0-9]*) rm -f "$PIDFILE"; echo "stale pidfile removed"; exit 0 ;; esac
if ! running "$pid"; then rm -f "$PIDFILE"; echo "prosody not running (stale pidfile)"; exit 0; fi

if [ -f "$CFG" ]; then
	timeout 15 prosodyctl --config "$CFG" stop >/dev/null 2>&1 || true
fi
for _ in $(seq 1 50); do running "$pid" || break; sleep 0.2; done
if running "$pid"; then
	kill -TERM "$pid" 2>/dev/null
	for _ in $(seq 1 25); do running "$pid" || break; sleep 0.2; done
fi
if running "$pid"; then kill -KILL "$pid" 2>/dev/null; sleep 0.2; fi
rm -f "$PIDFILE"
echo "prosody stopped"
