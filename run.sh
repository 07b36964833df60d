#!/usr/bin/env bash
# Starts the stand-in game server (stubs/) and the game in MicroEmulator's window.
# Without a display: xvfb-run -s "-screen 0 800x600x24" ./run.sh
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" stubs.GameServer 9001 20121 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
java -Dfile.encoding=UTF-8 -cp "$CP" org.microemu.app.Main --appclassloader system --impl stubs.SmsDevice selrivo.main.SelriVoMidlet --propertiesjad SelriVo.jad
