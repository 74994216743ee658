#!/bin/bash
# The start command: starts the stand-in server (stubs/server) and the app under Robolectric from
# LNYApplication and MainActivity, prints the texts on the screen and writes target/launch/screen.png.
# Run from the project's root:
#   bash stubs/launcher/start.sh [URI] [--data FILE] [--first-start-done]
# URI: a deep link of the app's own, e.g. obnoza://app/tours, delivered as Android's ACTION_VIEW intent.
# --first-start-done: onboarding and intro count as done, so the app opens on the spot tab.
set -euo pipefail
uri="" data="stubs/server/data.json" done=false
while [ $# -gt 0 ]; do
  case "$1" in
    --data) data="$2"; shift 2 ;;
    --first-start-done) done=true; shift ;;
    *) uri="$1"; shift ;;
  esac
done
status=0
mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.redirectTestOutputToFile=true \
  -Dlaunch.uri="$uri" -Dlaunch.data="$data" -Dlaunch.firstStartDone="$done" >&2 || status=$?
grep -v '^\[Robolectric\] WARN' target/surefire-reports/de.obnoza.stubs.launcher.Launch-output.txt
exit $status
