#!/bin/bash
# Starts the XMPP server that stands in for the app's chat server: Debian's prosody for the app (XMPP on 127.0.0.1:15222, domain im.example) and waits until it listens.
set -e
cd "$(dirname "$0")"
mkdir -p /tmp/leliao-prosody
if [ -f /tmp/leliao-prosody/prosody.pid ] && kill -0 "$(cat /tmp/leliao-prosody/prosody.pid)" 2>/dev/null; then exit 0; fi
prosody --config "$PWD/prosody.cfg.lua" -D
for i in $(seq 50); do
  (echo > /dev/tcp/127.0.0.1/15222) 2>/dev/null && exit 0
  sleep 0.2
done
echo "prosody did not start, see /tmp/leliao-prosody/prosody.log" >&2
exit 1
