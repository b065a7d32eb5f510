#!/usr/bin/env bash
# Build step (run by maven-antrun at generate-sources): takes the classes out of the AAR libraries
# that Maven copied to target/aars, and makes R and the resource apk with Debian's aapt2.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
work="$target/aar-work"
zips="$target/res-zips"

# Library AARs: again whenever the set of AARs changes.
stamp="$(ls "$target"/aars/*/ | sort | md5sum)"
if [ "$(cat "$work/.done" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$work" "$zips" "$target/classes" "$target/test-classes"
  mkdir -p "$work" "$zips" "$target/classes" "$target/test-classes"
  : > "$work/packages"
  for kind in main test; do
    out="$target/classes"; [ "$kind" = test ] && out="$target/test-classes"
    for aar in "$target/aars/$kind"/*.aar; do
      [ -e "$aar" ] || continue
      name="$(basename "$aar" .aar)"; dir="$work/$name"
      mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out"; fi
      for jar in "$dir"/libs/*.jar; do if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi; done
      pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # framework-res.apk (API 29) lacks android:attr/lStar: declare it as a local attribute instead.
        { grep -rl 'name="android:lStar"' "$dir/res" || true; } | xargs -r sed -i 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/'
        aapt2 compile --dir "$dir/res" -o "$zips/$name.zip"
      fi
      if [ -n "$pkg" ]; then echo "$pkg" >> "$work/packages"; fi
    done
  done
  echo "$stamp" > "$work/.done"
fi

# The app's own resources and R, every build.
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt2 compile --dir "$root/src/main/res" -o "$target/app-res.zip"
args=()
for z in "$zips"/*.zip; do if [ -e "$z" ]; then args+=(-R "$z"); fi; done
extra="$(sort -u "$work/packages" | grep -v '^com.lordavio.notificationmanager$' | paste -sd: -)"
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --min-sdk-version 24 --target-sdk-version 34 --auto-add-overlay \
  "${args[@]}" -R "$target/app-res.zip" \
  --java "$target/generated-sources/r" --extra-packages "$extra" -o "$target/app-res.apk"
