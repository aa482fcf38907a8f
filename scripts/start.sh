#!/usr/bin/env bash
# Starts the app in Robolectric as Android would (see stubs/host/java/cn/elreza/stub/host/StartRunner.java):
# prints the screen, then reads remote keys from standard input, one a line (UP DOWN LEFT RIGHT CENTER BACK MENU,
# "wait N"). Example: printf 'wait 3\nDOWN\nCENTER\n' | bash scripts/start.sh
# An activity's class name as argument opens it in place of the launcher, as `am start -n` does on a box.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false ${1:+-Dstart.activity="$1"} \
  -cp "target/test-classes:target/classes:target/aar/androidx.test.monitor/classes.jar:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore cn.elreza.stub.host.StartRunner
