#!/usr/bin/env bash
# Starts the app under Robolectric against the stub config page: serves stubs/config on this
# machine's port 80 (config.example points at 127.0.0.1 through stubs/hosts, the JVM's hosts file
# set in pom.xml), then runs src/start/java/shouji/mgushi/AppStart.java.
cd "$(dirname "$0")" || exit 1
python3 -m http.server 80 --bind 127.0.0.1 --directory stubs/config >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
