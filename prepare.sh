#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path,
# makes their resources readable to aapt 1 and generates R and the resource table.
set -e
t=target
for f in $t/aars/*.aar; do d=$t/aar/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d; done
mkdir -p $t/classes && for j in $t/aar/*/classes.jar; do unzip -qo $j -d $t/classes -x 'META-INF/*'; unzip -qo $j 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true; done
rm -rf $t/res && for d in $t/aar/*/res; do n=$t/res/$(basename $(dirname $d)); mkdir -p $n; cp -r $d/. $n/; done
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' $t/res/*/values/values.xml
sed -i 's#"@id/#"@+id/#g' $t/res/*/layout*/*.xml
pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | sort -u | paste -sd:):com.cynelin.android.graph
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $(printf -- '-S %s ' $t/res/*) \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk --extra-packages $pk -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=nz.co.alvorio.android\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
# Stages every source file but those named in pending (paths under src/main/java) for both compilers.
rm -rf $t/src && mkdir -p $t/src
(cd src/main/java && find . -type f -printf '%P\n') | grep -vxFf <(cat pending 2>/dev/null; echo '//none') | while read f; do mkdir -p $t/src/$(dirname $f); ln -s $PWD/src/main/java/$f $t/src/$f; done
# Outside code that can't be had here: small replacements under stubs/, compiled with the app;
# stubs/server (the API server stand-in) is compiled with the tests only.
for d in stubs/*/; do [ $d = stubs/server/ ] || cp -rs $PWD/$d $t/src/; done
# Tests are staged the same way; pending names a test that can't compile yet as src/test/java/<path>.
rm -rf $t/test-src && mkdir -p $t/test-src
(cd src/test/java && find . -type f -printf '%P\n') | grep -vxFf <(sed -n 's#^src/test/java/##p' pending 2>/dev/null; echo '//none') | while read f; do mkdir -p $t/test-src/$(dirname $f); ln -s $PWD/src/test/java/$f $t/test-src/$f; done
