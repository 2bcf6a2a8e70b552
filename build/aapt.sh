#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): puts the AARs' classes on the class path, merges the
# app's resources with the libraries' and has Debian's aapt 1 write R and the resource package that
# Robolectric loads. Needs: apt-get install aapt android-framework-res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/generated-test-config/com/android/tools

unpack() { # $1 aar, $2 class output dir
  local n d; n=$(basename "$1" .aar); d=$T/aar/$n
  [ -f "$d/.done" ] && [ -f "$2/.aar-$n" ] && return 0
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  touch "$d/.done" "$2/.aar-$n"
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aars/*.aar; do unpack "$a" $T/test-classes; done

# Library resources: the androidx and third-party ones only (the support libraries' classes run on them
# after jetifier, see build/jetify.sh); rewritten for aapt 1.
LIBS=()
PKGS=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  case "$n" in com.android.support.*|android.arch.*) continue;; esac
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && LIBS+=("$n")
done
rm -rf $T/lib-res
python3 build/sanitize_res.py $T/aar $T/lib-res "${LIBS[@]}"
ARGS=(-S src/main/res)
# material first: it overrides appcompat's names
for n in com.google.android.material.material-1.3.0 "${LIBS[@]}"; do
  [ -d "$T/lib-res/$n" ] && case " ${ARGS[*]} " in *" $T/lib-res/$n "*) ;; *) ARGS+=(-S "$T/lib-res/$n");; esac
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" com.xuexiang.xupdate com.uuzuche.lib_zxing com.google.android.material | sort -u | grep -v '^com.telvodor.erp3$' | paste -sd:)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
cat > $T/generated-test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.telvodor.erp3
PROPS
