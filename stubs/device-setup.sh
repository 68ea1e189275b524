#!/bin/sh
# Stand-in for the Android device's file system (needs root): the app's data folder, where it
# copies its ffmpeg, and /system/bin/chmod, which it runs on that copy. Safe to run again.
set -e
mkdir -p /data/data/com.sybevan.videoeditor /system/bin
ln -sf "$(command -v chmod)" /system/bin/chmod
