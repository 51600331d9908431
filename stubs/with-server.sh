#!/usr/bin/env bash
# Runs a command with the stand-in server (stubs/server.js) up on port ${PORT:-8555}, then stops it;
# installs its one package (ws) first when missing. Maven's tests reach it at -Dstub.port (default 8555).
set -u
cd "$(dirname "$0")/.."
export PORT=${PORT:-8555}
[ -d stubs/node_modules ] || npm install --prefix stubs --no-audit --no-fund -q > /dev/null
node stubs/server.js "$PORT" > "${TMPDIR:-/tmp}/stand-in-server-$PORT.log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do
  (echo > "/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
  sleep 0.2
done
"$@"
