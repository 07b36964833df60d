#!/usr/bin/env bash
# Opens the game in MicroEmulator's window (in the background) and runs the stand-in game server
# (stubs/) in the foreground: its console takes the terminal (commands in README.md); Ctrl-C ends both.
# Without a display: xvfb-run -s "-screen 0 800x600x24" ./run.sh
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -Dfile.encoding=UTF-8 -cp "$CP" org.microemu.app.Main --appclassloader system --impl stubs.SmsDevice selrivo.main.SelriVoMidlet --propertiesjad SelriVo.jad &
EMULATOR=$!
trap 'kill $EMULATOR 2>/dev/null' EXIT
java -Dfile.encoding=UTF-8 -cp "$CP" stubs.GameServer 9001 20121
