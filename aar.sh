#!/bin/bash
# Run by Maven: puts the AARs' classes in target/classes, links all resources with aapt.
set -e
cd target/aar
for f in *.aar; do
    d=${f%.aar}
    unzip -qo $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f $j ]; then unzip -qo $j -d ../classes; fi
    done
    pkgs=$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
    if [ -d $d/res ]; then
        grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res="$res -S $d/res"
    fi
done
mkdir -p ../r
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../../src/main/res $res \
    -J ../r --extra-packages ${pkgs#:} -F ../resources.ap_
