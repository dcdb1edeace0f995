#!/usr/bin/env bash
# Builds the app and runs all tests. Installs Debian's aapt and framework-res.apk first where they are missing.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -x /usr/bin/aapt ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B test "$@"
