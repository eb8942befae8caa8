#!/usr/bin/env bash
# Builds R (and target/resources.ap_ for Robolectric) with Debian's aapt from src/main/res and the AARs' res.
set -euo pipefail
B="$1"; T="$B/target"; A="$T/generated-sources/apklib"; mkdir -p "$T/classes" "$T/test-classes" "$A"
unpack() {  # $1 archive, $2 dir, $3 class dir (empty: none)
  rm -rf "$2"; mkdir -p "$2"; unzip -qo "$1" -d "$2"; [ -n "$3" ] || return 0; local j
  for j in "$2/classes.jar" "$2"/libs/*.jar; do [ -f "$j" ] || continue
    unzip -qo "$j" -x 'META-INF/*' -d "$3" || [ $? -eq 11 ]; done; }  # 11: empty jar (support-v4)
for f in "$T"/aar-files/main/*.aar; do unpack "$f" "$T/aar/$(basename "$f" .aar)" "$T/classes"; done
for f in "$T"/aar-files/test/*.aar; do [ -f "$f" ] || continue; unpack "$f" "$T/test-aar/$(basename "$f" .aar)" "$T/test-classes"; done
for f in "$T"/aar-files/main/*.apklib; do [ -f "$f" ] || continue; d="$T/aar/$(basename "$f" .apklib)"
  unpack "$f" "$d" ""; cp -r "$d/src/." "$A/"; done
{ grep -rl FloatMath "$A" || true; } | xargs -r sed -i -e '/import android.util.FloatMath;/d' \
  -e 's/FloatMath\.floor(/(float) Math.floor(/g'   # FloatMath left the SDK in API 23
S=(-S "$B/src/main/res"); P=()   # app res first: the first -S wins
for d in "$T"/aar/*/; do d="${d%/}"; [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && P+=("$p"); [ -d "$d/res" ] && S+=(-S "$d/res"); done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$T/resources.ap_"
