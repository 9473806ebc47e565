#!/usr/bin/env python3
"""The build's resource step (run by Maven in generate-sources).

Unpacks the classes of every AAR that Maven resolved (target/aars.txt) into target/classes, links the app's
resources and every AAR's resources with Debian's aapt against the framework's resources into
target/resources.apk (the apk Robolectric loads), and writes R for com.quanolor.v2 and for each library package
that has resources, with the ids of the one link. androidx.cardview keeps its checked-in R (src/main/java).
"""
import os
import re
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
SYMBOLS = os.path.join(TARGET, "r-symbols")
APK = os.path.join(TARGET, "resources.apk")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
RES = os.path.join(BASE, "src", "main", "res")
ASSETS = os.path.join(BASE, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.quanolor.v2"
OWN_R = {"androidx.cardview"}


def unpack(aar):
    name = os.path.basename(aar)[:-len(".aar")]
    out = os.path.join(AARS, name)
    stamp = os.path.join(out, ".unpacked")
    if not os.path.exists(stamp):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith(".class") and not entry.endswith("module-info.class"):
                            z.extract(entry, CLASSES)
        open(stamp, "w").close()
    return out


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package\s*=\s*"([^"]+)"', f.read()).group(1)


def newest(paths):
    latest = 0
    for path in paths:
        if os.path.isfile(path):
            latest = max(latest, os.path.getmtime(path))
        for root, _, files in os.walk(path):
            for f in files:
                latest = max(latest, os.path.getmtime(os.path.join(root, f)))
    return latest


def read_symbols(path):
    """(type, name) -> value text, from an aapt R.txt."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, lib_symbols, app_symbols):
    types = {}
    for (rtype, name) in lib_symbols:
        if (rtype, name) in app_symbols:
            types.setdefault(rtype, []).append(name)
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("    public static final class %s {" % rtype)
        for name in sorted(types[rtype]):
            kind, value = app_symbols[(rtype, name)]
            if kind == "int[]":
                value = "{ %s }" % value.strip("{} ")
            lines.append("        public static final %s %s = %s;" % (kind, name, value))
        lines.append("    }")
    lines.append("}")
    out = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    with open(os.path.join(TARGET, "aars.txt"), encoding="utf-8") as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p]
    os.makedirs(CLASSES, exist_ok=True)
    libraries = []
    for aar in aars:
        out = unpack(aar)
        res = os.path.join(out, "res")
        has_res = os.path.isdir(res) and any(os.scandir(res))
        libraries.append((package_of(os.path.join(out, "AndroidManifest.xml")), out, res if has_res else None))

    inputs = [MANIFEST, RES, ASSETS, os.path.join(TARGET, "aars.txt"), os.path.abspath(__file__)]
    app_r = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    if os.path.exists(APK) and os.path.exists(app_r) and os.path.getmtime(APK) >= newest(inputs):
        return 0

    os.makedirs(GEN, exist_ok=True)
    os.makedirs(SYMBOLS, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", RES]
    for _, _, res in libraries:
        if res:
            command += ["-S", res]
    if os.path.isdir(ASSETS):
        command += ["-A", ASSETS]
    command += ["-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", SYMBOLS, "-F", APK]
    result = subprocess.run(command)
    if result.returncode != 0:
        return result.returncode

    app_symbols = read_symbols(os.path.join(SYMBOLS, "R.txt"))
    for package, out, res in libraries:
        r_txt = os.path.join(out, "R.txt")
        if package in OWN_R or package == APP_PACKAGE or not os.path.exists(r_txt):
            continue
        lib_symbols = read_symbols(r_txt)
        if lib_symbols:
            write_r(package, lib_symbols, app_symbols)
    return 0


if __name__ == "__main__":
    sys.exit(main())
