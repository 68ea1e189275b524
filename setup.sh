#!/bin/sh
# Installs the host tools the build and the jobs need (aapt1, the framework resources it links
# against, unzip, ffmpeg), then makes the device paths the app expects (stubs/device-setup.sh).
# Needs root.
set -e
if ! command -v aapt >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 || ! command -v ffmpeg >/dev/null 2>&1 \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res unzip ffmpeg
fi
sh "$(dirname "$0")/stubs/device-setup.sh"
