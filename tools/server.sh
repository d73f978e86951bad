#!/bin/bash
# Starts the stand-in backend (stubserver.StubServer, 127.0.0.1:8089) with the test class path.
exec bash "$(dirname "$0")/build.sh" -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
