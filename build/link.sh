#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/test-aar) and links every resource
# once with Debian's aapt: R classes with final ids for the app and for each library, and the
# resource table Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-lib" "$T/generated-sources/r" "$T/aar-x"
res_args=()
packages=()
unpack() { # aar, classes dir, link its resources (1) or not
  local aar=$1 out=$T/aar-x/$(basename "$1" .aar)
  rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$2"
  if [ "$3" = 1 ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
  fi
  return 0
}
for a in "$T"/aar/*.aar; do unpack "$a" "$T/classes" 1; done
for a in "$T"/test-aar/*.aar; do [ -e "$a" ] && unpack "$a" "$T/test-lib" 0; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
