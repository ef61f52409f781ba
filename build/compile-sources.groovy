// compile-sources.groovy - runs after aar-prepare (gmavenplus, phase generate-sources): copies
// src/main/java to target/compile-sources, leaving out each path listed in the pom property
// compile.excludes (or -Dcompile.excludes=...; one path under src/main/java a line, a "#" reason after it; a path ending in "/"
// leaves out the whole folder; a line "!path" keeps a path inside a folder left out), and makes that copy the compile source root of kotlinc and javac.
import java.nio.file.Files
import java.nio.file.StandardCopyOption

File src = new File(project.basedir, 'src/main/java')
File out = new File(project.build.directory, 'compile-sources')
List excludes = (session.userProperties.getProperty('compile.excludes') ?: project.properties.getProperty('compile.excludes') ?: '').readLines()
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
List keeps = excludes.findAll { it.startsWith('!') }.collect { it.substring(1) }
excludes -= excludes.findAll { it.startsWith('!') }
if (out.exists()) out.deleteDir()
int kept = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    String rel = src.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    def hit = { String p -> p.endsWith('/') ? rel.startsWith(p) : rel == p }
    if (excludes.any(hit) && !keeps.any(hit)) return
    File t = new File(out, rel)
    t.parentFile.mkdirs()
    Files.copy(f.toPath(), t.toPath(), StandardCopyOption.COPY_ATTRIBUTES)
    kept++
}
project.compileSourceRoots.remove(src.absolutePath)
project.addCompileSourceRoot(out.absolutePath)
// stubs/ (the stand-in server and device parts the tests and the start use) is a test source root
File stubs = new File(project.basedir, 'stubs')
if (stubs.isDirectory()) project.addTestCompileSourceRoot(stubs.absolutePath)
log.info("compile-sources: ${kept} files, ${excludes.size()} exclusions")
