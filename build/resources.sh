#!/bin/sh
# Run by Maven (generate-sources) from the project folder. Unpacks each AAR that the dependency
# plugin copied, puts its classes on the class path (target/classes; surefire takes the test AAR's
# classes.jar), then runs Debian's aapt over src/main/res and every AAR's res: it writes R
# for the app and for each library package whose code reads its own R (androidx.cardview keeps the
# R of the first commit), and the resource APK that Robolectric reads (test_config.properties).
set -e
unpack() { # $1: AAR file, $2: class folder (none: the classes stay in the AAR's classes.jar)
  d=${1%.aar}
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$1" -nt "$d/AndroidManifest.xml" ] || [ ! -d "${2:-.}" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d" && touch "$d/AndroidManifest.xml"
    if [ -n "$2" ] && [ -f "$d/classes.jar" ]; then mkdir -p "$2" && unzip -qo "$d/classes.jar" -d "$2"; fi
    # This aapt reads <item type="id"> but not the newer <id> tag.
    if [ -d "$d/res/values" ]; then sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml; fi
  fi
}
for f in target/aar/*.aar; do unpack "$f" target/classes; done
for f in target/test-aar/*.aar; do unpack "$f"; done
set -- -S src/main/res
packages=
for d in target/aar/*/; do
  if [ -d "${d}res" ]; then set -- "$@" -S "${d}res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
  case "$p" in ""|androidx.cardview) ;; *) packages="$packages:$p" ;; esac
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "$@" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "${packages#:}" -F target/resources.apk
# The assets go in with jar, as this aapt refuses non-ASCII file names (the weather icons).
jar --update --no-manifest --file target/resources.apk -C src/main assets
