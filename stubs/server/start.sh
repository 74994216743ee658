#!/bin/bash
# Stand-in server for the app's REST, GraphQL and directions APIs (stubs/server), for tests and the
# start command: builds the test classes (the server is compiled with them) and starts it; it prints
# its URL and serves until killed. Run from the project's root:
#   bash stubs/server/start.sh --credentials BASIC [--data FILE] [--port N] [--token-lifetime SECONDS]
set -euo pipefail
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath >&2
exec java -cp "target/test-classes:target/classes:$(cat target/test.classpath)" de.obnoza.stubs.server.StubServerKt "$@"
