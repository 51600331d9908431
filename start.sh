#!/usr/bin/env bash
# Starts the app as a user would: the stand-in server, then the launcher activity (splash) under
# Robolectric; prints the path of a screenshot of the screen it lands on.
cd "$(dirname "$0")"
log=${TMPDIR:-/tmp}/app-start.log
bash stubs/with-server.sh mvn --quiet -ntp test -Dtest='StartTest#newUserLandsOnLoginWithTheServerSettings' \
  -Dsurefire.failIfNoSpecifiedTests=false > "$log" 2>&1
grep --only-matching 'Screenshot: .*\.png' "$log" || { tail -40 "$log"; exit 1; }
