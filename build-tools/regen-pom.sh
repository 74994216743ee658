#!/bin/bash
# Regenerates pom.xml from build-tools/deps.txt, pom.tpl.xml and kapt.xml (run from the project's root).
set -euo pipefail
B=$(cd "$(dirname "$0")" && pwd)
mkdir -p target/regen && cd target/regen
bash "$B/regen.sh" app '${project.build.directory}/src-main' src/test/kotlin \
  '${project.basedir}/src/main/AndroidManifest.xml' '${project.basedir}/src/main/res' de.obnoza kapt
cp pom.xml ../../pom.xml
