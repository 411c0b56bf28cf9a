#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, resources for aapt) and links the
# app's resources with aapt into R (target/generated-sources/r) and target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/exploded
RES=()
PKGS=()
for aar in $T/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/exploded/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # exit code 11: the jar holds nothing but META-INF
            [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d $T/classes || [ $? -eq 11 ]; }
        done
    fi
    # androidx (brought by easypermissions) redefines the support library's attributes:
    # only its classes are taken.
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES+=(-S "$dir/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${RES[@]}" \
    ${EXTRA:+--extra-packages "$EXTRA"} -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
# The app keeps its own braveto.ducha.Manifest in the sources.
rm -f $T/generated-sources/r/braveto/ducha/Manifest.java
