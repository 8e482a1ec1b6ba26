#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Maven puts no AAR on a class path, so this unpacks the AARs
# that maven-dependency-plugin:list wrote to target/aar/*-aars.txt: their classes go to target/classes (test-only
# AARs to target/test-classes), and Debian's aapt makes R (app and library packages) and target/resources.ap_.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # list-file classes-dir [skip-list]
    local list=$1 dest=$2 skip=${3:-}
    grep -oE '/[^:]*\.aar' "$list" | while read -r aar; do
        if [ -n "$skip" ] && grep -qF "$aar" "$skip"; then continue; fi
        local name; name=$(basename "$aar" .aar)
        local dir=$target/aar/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
            # Patches that aapt v1 needs on library values.
            if [ -d "$dir/res" ]; then
                find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
            fi
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -qo "$jar" -d "$dest" || [ $? -eq 11 ]
        done
        echo "$dir"
    done
}

unpack "$target/aar/main-aars.txt" "$target/classes" > "$target/aar/main-dirs.txt"
unpack "$target/aar/test-aars.txt" "$target/test-classes" "$target/aar/main-aars.txt" > /dev/null

res_dirs=("$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
packages=()
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
    if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done < "$target/aar/main-dirs.txt"

# aapt v1 fails on an @id/x that is declared by @+id/x later: declare every id up front.
ids=$target/aar/ids/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_dirs[@]}" || true; } | sed 's#@+id/##' | sort -u \
        | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/ids.xml"
res_dirs+=("$target/aar/ids")
res_args=()
for d in "${res_dirs[@]}"; do res_args+=(-S "$d"); done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
# R.java is mostly javadoc; without it javac is much faster.
find "$target/generated-sources/r" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
