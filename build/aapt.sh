#!/bin/sh
# Runs Debian's aapt (v1) over the app's res/ plus every unpacked AAR's res/,
# generating R.java for the app and for each library package (same ids), and a
# resources apk (resources.arsc + compiled res/ + binary manifest + assets)
# that Robolectric loads in its default BINARY resources mode.
# Inputs come from the environment (set by maven-antrun-plugin in pom.xml).
set -eu

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"

command -v "$AAPT" >/dev/null 2>&1 || { echo "aapt.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "aapt.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

# unzip each AAR into $OUT/aar/{main,test}/<artifactId>/
: "${JAR:=jar}"
for scope in main test; do
    rm -rf "$OUT/aar/$scope"
    mkdir -p "$OUT/aar/$scope"
    for f in "$OUT/aar-files/$scope"/*.aar; do
        [ -f "$f" ] || continue
        name=$(basename "$f" .aar)
        mkdir -p "$OUT/aar/$scope/$name"
        if command -v unzip >/dev/null 2>&1; then
            unzip -q -o "$f" -d "$OUT/aar/$scope/$name"      # fast
        else
            (cd "$OUT/aar/$scope/$name" && "$JAR" xf "$f")   # JDK fallback, one JVM per AAR
        fi
    done
done
AAR_DIR="$OUT/aar/main"

# aapt v1 (Android 10) cannot read two aapt2-era constructs found in AARs; rewrite them in
# the unpacked copies (values files are one per AAR: res/values*/values*.xml):
#  1. bare <id name="x"/> (savedstate 1.1.0, lifecycle-* 2.3.x) -> <item type="id" name="x"/>
#  2. <attr format="..." name="android:foo"/> inside declare-styleable (constraintlayout 2.1.x):
#     re-declaring a framework attr's format -> 'Attribute "android:foo" has already been defined'
for f in "$AAR_DIR"/*/res/values*/*.xml; do
    [ -f "$f" ] || continue
    if grep -q -e '<id ' -e 'format="[^"]*" name="android:' "$f"; then
        sed -e 's#<id \([^>]*[^/]\)/>#<item type="id" \1/>#g' \
            -e 's#<id \([^>]*\)></id>#<item type="id" \1/>#g' \
            -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
            "$f" > "$f.tmp" && mv "$f.tmp" "$f"
        echo "aapt.sh: patched for aapt v1: ${f#$OUT/}"
    fi
done
#  3. forward references "@id/x" to an id that is only created later by "@+id/x"
#     (material 1.4.0 time picker layouts): aapt2 allows it, aapt v1 does not -> use "@+id/x"
for f in "$AAR_DIR"/*/res/layout*/*.xml; do
    [ -f "$f" ] || continue
    if grep -q '"@id/' "$f"; then
        sed -e 's#"@id/#"@+id/#g' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
    fi
done

GEN_R="$OUT/generated-sources/r"
ASSETS="$OUT/merged-assets"
APK="$OUT/resources.ap_"
CFG_DIR="$OUT/generated-test-resources/robolectric/com/android/tools"
rm -rf "$GEN_R" "$ASSETS" "$APK"
mkdir -p "$GEN_R" "$ASSETS" "$CFG_DIR"

# app res first: with several -S the leftmost wins, later ones are overlays
set -- package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$FRAMEWORK_RES" -S "$APP_RES"

PKGS=""
for d in "$AAR_DIR"/*/; do
    d=${d%/}
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        set -- "$@" -S "$d/res"
    fi
    if [ -d "$d/assets" ]; then
        cp -R "$d/assets/." "$ASSETS/"
    fi
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # an R class is only needed for libraries whose code references resources (non-empty R.txt)
    if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then pkg=""; fi
    # the tree holds its own R for these three, and it stays
    case "$pkg" in androidx.cardview|androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) pkg="" ;; esac
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
        case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="${PKGS:+$PKGS:}$pkg" ;; esac
    fi
done
# app assets last so they override library assets
if [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS/." "$ASSETS/"; fi

# the app's two module packages read the app's own ids
PKGS="$PKGS:tool.clone.each:small.function.lib"
set -- "$@" -A "$ASSETS" -J "$GEN_R" -F "$APK"
[ -n "$PKGS" ] && set -- "$@" --extra-packages "$PKGS"

printf '%s' "$AAPT" > "$OUT/aapt-command.txt"
for a in "$@"; do printf ' %s' "$a" >> "$OUT/aapt-command.txt"; done
echo >> "$OUT/aapt-command.txt"

"$AAPT" "$@"

# Robolectric (4.18.1 DefaultManifestFactory) reads exactly these three keys
cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
