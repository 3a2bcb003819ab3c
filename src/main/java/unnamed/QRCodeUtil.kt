/*
 * Self-contained QR encoder and saver. encode picks the smallest version from 1 to 10 whose
 * level-M data capacity fits the UTF-8 bytes, builds the data codewords and adds Reed-Solomon
 * error correction. It then draws the fixed patterns, lays the bits in a zigzag and keeps
 * whichever of the eight masks scores the lowest penalty. createQRCodeBitmap scales the resulting
 * module matrix into black and white pixels with a quiet zone, and generateAndSaveQRCode hands
 * that bitmap to saveToLocal1 and maps its Boolean result onto the two callbacks.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.brivolio.kotlinExt.saveToLocal1

/**
 * 二维码: makes the QR code of a link (byte mode, error correction level M, versions 1 to 10, so
 * up to 213 bytes) and saves it to the gallery, for guests to scan.
 */
object QRCodeUtil {

    //二维码图片的边长(像素)
    private const val QR_IMAGE_SIZE = 600

    //四周留白的模块数
    private const val QUIET_ZONE = 4

    /**
     * Saves the QR code of content to Pictures/hunlihu; onFailure runs when the content is too
     * long for version 10 or the image cannot be written.
     */
    fun generateAndSaveQRCode(
        context: Context,
        content: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // A null bitmap means the bytes did not fit version 10, so onFailure runs and nothing is
        // saved.
        val bitmap = createQRCodeBitmap(content, QR_IMAGE_SIZE)
        if (bitmap == null) {
            onFailure()
            return
        }
        bitmap.saveToLocal1(context, "hunlihu") { saved ->
            if (saved) onSuccess() else onFailure()
        }
    }

    /**
     * The code drawn black on white with a quiet zone, about sizePx wide; null when content does
     * not fit.
     */
    private fun createQRCodeBitmap(content: String, sizePx: Int): Bitmap? {
        // Length is counted in UTF-8 bytes, so a Chinese character uses three of the available
        // bytes.
        val modules = encode(content.toByteArray(Charsets.UTF_8)) ?: return null
        val cells = modules.size + QUIET_ZONE * 2
        // Example: version 3 has 29 modules, and with 8 quiet-zone modules that makes 37 cells.
        // 600 / 37 gives 16 pixels per module and a 592-pixel side, so the image can be slightly
        // smaller than sizePx; scale never drops below 1.
        val scale = maxOf(1, sizePx / cells)
        val side = cells * scale
        val pixels = IntArray(side * side) { Color.WHITE }
        for (y in modules.indices) {
            for (x in modules.indices) {
                if (!modules[y][x]) continue
                for (dy in 0 until scale) {
                    // Each dark module fills a scale-by-scale square shifted by the quiet zone;
                    // row is the start index of pixel row (y + 4) * scale + dy in the row-major
                    // array.
                    val row = ((y + QUIET_ZONE) * scale + dy) * side
                    for (dx in 0 until scale) {
                        pixels[row + (x + QUIET_ZONE) * scale + dx] = Color.BLACK
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888)
    }

    // Level M, per version 1..10: error correction codewords per block, then the blocks as
    // (count, data codewords) pairs.
    private val EC_PER_BLOCK = intArrayOf(10, 16, 26, 18, 24, 16, 18, 22, 22, 26)
    /**
     * Example: version 8 has 2 blocks of 38 and 2 of 39 data codewords, 154 in all, and each block
     * gets 22 error correction codewords.
     */
    private val BLOCKS = arrayOf(
        intArrayOf(1, 16), intArrayOf(1, 28), intArrayOf(1, 44), intArrayOf(2, 32),
        intArrayOf(2, 43), intArrayOf(4, 27), intArrayOf(4, 31), intArrayOf(2, 38, 2, 39),
        intArrayOf(3, 36, 2, 37), intArrayOf(4, 43, 1, 44)
    )
    /**
     * Alignment centre coordinates per version, used both as rows and as columns; version 1 has
     * none.
     */
    private val ALIGNMENT = arrayOf(
        intArrayOf(), intArrayOf(6, 18), intArrayOf(6, 22), intArrayOf(6, 26), intArrayOf(6, 30),
        intArrayOf(6, 34), intArrayOf(6, 22, 38), intArrayOf(6, 24, 42), intArrayOf(6, 26, 46),
        intArrayOf(6, 28, 50)
    )

    /** Module matrix [row][column], true = dark; null when data is too long. */
    private fun encode(data: ByteArray): Array<BooleanArray>? {
        // The capacity check counts 4 mode bits, the length field (8 bits up to version 9, 16 at
        // version 10) and 8 bits per byte. For 20 bytes that is 4 + 8 + 160 = 172 bits; version 1
        // holds 128 and version 2 holds 224, so version 2 is chosen.
        val version = (1..10).firstOrNull { v ->
            val countBits = if (v < 10) 8 else 16
            4 + countBits + data.size * 8 <= dataCodewords(v) * 8
        } ?: return null
        val codewords = addErrorCorrection(version, dataBits(version, data))
        // Side length in modules: 21 for version 1 and 57 for version 10.
        val size = version * 4 + 17
        val modules = Array(size) { BooleanArray(size) }
        // isFunction marks modules owned by fixed patterns, which placeData and applyMask leave
        // alone.
        val isFunction = Array(size) { BooleanArray(size) }
        drawFunctionPatterns(version, modules, isFunction)
        placeData(codewords, modules, isFunction)
        // The mask with the lowest penalty is kept.
        var best = 0
        var bestPenalty = Int.MAX_VALUE
        // Each mask is applied, scored with its own format bits, then applied again to undo it,
        // since XOR is its own inverse. Only a strictly lower penalty replaces the best, so ties
        // keep the lower mask number.
        for (mask in 0..7) {
            applyMask(mask, modules, isFunction)
            drawFormatBits(mask, modules)
            val penalty = penalty(modules)
            if (penalty < bestPenalty) {
                best = mask
                bestPenalty = penalty
            }
            applyMask(mask, modules, isFunction)
        }
        // The winning mask is applied for good, and its format bits overwrite those left by the
        // last trial.
        applyMask(best, modules, isFunction)
        drawFormatBits(best, modules)
        return modules
    }

    private fun dataCodewords(version: Int): Int {
        val blocks = BLOCKS[version - 1]
        var total = 0
        // Sums count × length over the (count, length) pairs; for version 9 that is 3·36 + 2·37 =
        // 182.
        for (i in blocks.indices step 2) total += blocks[i] * blocks[i + 1]
        return total
    }

    /** Byte mode segment, terminator and pad bytes, filling the version's data codewords. */
    private fun dataBits(version: Int, data: ByteArray): ByteArray {
        val capacity = dataCodewords(version)
        val bits = ArrayList<Boolean>()
        fun append(value: Int, length: Int) {
            for (i in length - 1 downTo 0) bits.add(((value ushr i) and 1) == 1)
        }
        append(0b0100, 4)
        // The length field width matches the capacity check in encode: 8 bits below version 10 and
        // 16 at version 10.
        append(data.size, if (version < 10) 8 else 16)
        for (b in data) append(b.toInt() and 0xFF, 8)
        // The terminator is up to four zero bits, shorter or absent when the data leaves less
        // room; zero bits then fill up to a byte boundary.
        append(0, minOf(4, capacity * 8 - bits.size))
        while (bits.size % 8 != 0) bits.add(false)
        // Remaining bytes alternate 0xEC and 0x11, starting with 0xEC. For 20 bytes in version 2,
        // 172 bits plus 4 terminator bits make 22 bytes, leaving 6 pad bytes: EC 11 EC 11 EC 11.
        var pad = 0xEC
        while (bits.size < capacity * 8) {
            append(pad, 8)
            pad = if (pad == 0xEC) 0x11 else 0xEC
        }
        // Packs the bit list into capacity bytes, most significant bit first.
        return ByteArray(capacity) { i ->
            var value = 0
            for (j in 0 until 8) value = (value shl 1) or (if (bits[i * 8 + j]) 1 else 0)
            value.toByte()
        }
    }

    /** Splits the data into blocks, adds each block's Reed-Solomon codewords and interleaves. */
    private fun addErrorCorrection(version: Int, data: ByteArray): ByteArray {
        val ecLength = EC_PER_BLOCK[version - 1]
        // All blocks of a version share one EC length, so a single generator serves every block.
        val generator = rsGenerator(ecLength)
        val dataBlocks = ArrayList<ByteArray>()
        val ecBlocks = ArrayList<ByteArray>()
        val layout = BLOCKS[version - 1]
        var offset = 0
        for (i in layout.indices step 2) {
            // Blocks are cut from the data in order; in version 9 the first three take 36
            // codewords each and the last two 37.
            repeat(layout[i]) {
                val block = data.copyOfRange(offset, offset + layout[i + 1])
                offset += block.size
                dataBlocks.add(block)
                ecBlocks.add(rsRemainder(block, generator))
            }
        }
        val result = ArrayList<Byte>()
        // Interleaving takes codeword i from each block in turn, skipping blocks already
        // exhausted. In version 8 the last round takes only the final bytes of the two 39-codeword
        // blocks. EC codewords follow, interleaved the same way, since every EC block has ecLength
        // bytes.
        val longest = dataBlocks.maxOf { it.size }
        for (i in 0 until longest) {
            for (block in dataBlocks) if (i < block.size) result.add(block[i])
        }
        for (i in 0 until ecLength) {
            for (block in ecBlocks) result.add(block[i])
        }
        return result.toByteArray()
    }

    // GF(256) with the QR polynomial x^8 + x^4 + x^3 + x^2 + 1.
    private fun gfMultiply(a: Int, b: Int): Int {
        // Shift-and-add multiplication: each set bit of y XORs in the current x, and x doubles and
        // is reduced by 0x11D once it reaches bit 8. For example, 0x80 × 2 is 0x100, which reduces
        // to 0x1D.
        var result = 0
        var x = a
        var y = b
        while (y != 0) {
            if ((y and 1) != 0) result = result xor x
            x = x shl 1
            if ((x and 0x100) != 0) x = x xor 0x11D
            y = y ushr 1
        }
        return result
    }

    /** Coefficients of (x - a^0)(x - a^1)...(x - a^(degree-1)), highest power left out. */
    private fun rsGenerator(degree: Int): IntArray {
        // Multiplies in one factor per pass, starting from the constant 1 in the last slot. Each
        // pass multiplies every coefficient by the root and adds the next one, then the root
        // doubles (1, 2, 4 …). Index 0 ends up holding the highest power kept.
        val result = IntArray(degree)
        result[degree - 1] = 1
        var root = 1
        for (i in 0 until degree) {
            for (j in 0 until degree) {
                result[j] = gfMultiply(result[j], root)
                if (j + 1 < degree) result[j] = result[j] xor result[j + 1]
            }
            root = gfMultiply(root, 0x02)
        }
        return result
    }

    private fun rsRemainder(data: ByteArray, generator: IntArray): ByteArray {
        val result = IntArray(generator.size)
        for (b in data) {
            // Long division by the generator, one byte at a time. The byte XOR the leading
            // remainder term gives the factor; the remainder then shifts left one place, and
            // factor × generator is added. What is left is the block's EC codewords.
            val factor = (b.toInt() and 0xFF) xor result[0]
            for (i in 0 until result.size - 1) result[i] = result[i + 1]
            result[result.size - 1] = 0
            for (i in result.indices) result[i] = result[i] xor gfMultiply(generator[i], factor)
        }
        return ByteArray(result.size) { result[it].toByte() }
    }

    /**
     * Every fixed-pattern module goes through here, so isFunction stays in step with modules.
     */
    private fun setFunction(x: Int, y: Int, dark: Boolean, modules: Array<BooleanArray>, isFunction: Array<BooleanArray>) {
        modules[y][x] = dark
        isFunction[y][x] = true
    }

    /** Finders with separators, timing, alignment, the dark module and the reserved format / version areas. */
    private fun drawFunctionPatterns(version: Int, modules: Array<BooleanArray>, isFunction: Array<BooleanArray>) {
        val size = modules.size
        // Timing patterns on row and column 6 alternate, starting dark at index 0; the finders
        // drawn next overwrite their ends.
        for (i in 0 until size) {
            setFunction(6, i, i % 2 == 0, modules, isFunction)
            setFunction(i, 6, i % 2 == 0, modules, isFunction)
        }
        // Finder centres sit 3 modules in from the top-left, top-right and bottom-left corners.
        // The 9×9 square around each covers the finder and its light separator: ring distances 0,
        // 1 and 3 are dark, 2 and 4 light, and cells past the edge are skipped.
        for ((cx, cy) in listOf(3 to 3, size - 4 to 3, 3 to size - 4)) {
            for (dy in -4..4) {
                for (dx in -4..4) {
                    val x = cx + dx
                    val y = cy + dy
                    if (x !in 0 until size || y !in 0 until size) continue
                    val distance = maxOf(Math.abs(dx), Math.abs(dy))
                    setFunction(x, y, distance != 2 && distance != 4, modules, isFunction)
                }
            }
        }
        val positions = ALIGNMENT[version - 1]
        for (i in positions.indices) {
            for (j in positions.indices) {
                // A pattern goes at every pair of positions except the three corners that overlap
                // finders; version 7's 6, 22 and 38 give 9 pairs minus 3, so 6 patterns. In each,
                // ring 1 is light and the centre and ring 2 are dark.
                val corner = (i == 0 && j == 0) || (i == 0 && j == positions.size - 1) ||
                        (i == positions.size - 1 && j == 0)
                if (corner) continue
                for (dy in -2..2) {
                    for (dx in -2..2) {
                        setFunction(positions[i] + dx, positions[j] + dy, maxOf(Math.abs(dx), Math.abs(dy)) != 1, modules, isFunction)
                    }
                }
            }
        }
        // Format areas are reserved here and written once the mask is chosen.
        drawFormatBits(0, modules)
        // Marks all of row 8 and column 8 next to the top-left finder, plus eight cells beside
        // each of the other two finders, as function modules, so placeData leaves the format areas
        // free.
        for (i in 0..8) {
            isFunction[8][i] = true
            isFunction[i][8] = true
        }
        for (i in 0 until 8) {
            isFunction[8][size - 1 - i] = true
            isFunction[size - 1 - i][8] = true
        }
        // Column 8, row size - 8 is the dark module; drawFormatBits sets it dark again each time
        // it runs.
        setFunction(8, size - 8, true, modules, isFunction)
        // Versions 7 to 10 carry 18 version bits: the 6-bit version followed by a 12-bit remainder
        // by 0x1F25. They are written as a 6×3 block near the top-right (a, b) and mirrored near
        // the bottom-left (b, a).
        if (version >= 7) {
            var remainder = version
            repeat(12) { remainder = (remainder shl 1) xor ((remainder ushr 11) * 0x1F25) }
            val bits = (version shl 12) or remainder
            for (i in 0 until 18) {
                val dark = ((bits ushr i) and 1) == 1
                val a = size - 11 + i % 3
                val b = i / 3
                setFunction(a, b, dark, modules, isFunction)
                setFunction(b, a, dark, modules, isFunction)
            }
        }
    }

    /** Level M (00) with the mask, BCH-protected and XOR 0x5412, in both copies. */
    private fun drawFormatBits(mask: Int, modules: Array<BooleanArray>) {
        val size = modules.size
        val value = mask
        var remainder = value
        // A 10-bit remainder by 0x537 is appended to the 5 data bits; the XOR with 0x5412 means
        // mask 0 still gets a pattern that is not all light.
        repeat(10) { remainder = (remainder shl 1) xor ((remainder ushr 9) * 0x537) }
        val bits = ((value shl 10) or remainder) xor 0x5412
        fun bit(i: Int) = ((bits ushr i) and 1) == 1
        // First copy around the top-left finder: bits 0 to 5 run down column 8 and bits 6 to 8
        // turn the corner past timing row 6. Bits 9 to 14 then run along row 8 leftward from
        // column 5.
        for (i in 0..5) modules[i][8] = bit(i)
        modules[7][8] = bit(6)
        modules[8][8] = bit(7)
        modules[8][7] = bit(8)
        for (i in 9 until 15) modules[8][14 - i] = bit(i)
        // Second copy: bits 0 to 7 run along row 8 leftward from the right edge, and bits 8 to 14
        // run down column 8 from row size - 7. The dark module just above is then set again.
        for (i in 0 until 8) modules[8][size - 1 - i] = bit(i)
        for (i in 8 until 15) modules[size - 15 + i][8] = bit(i)
        modules[size - 8][8] = true
    }

    /** Two-column zigzag from the bottom right, skipping the vertical timing column. */
    private fun placeData(codewords: ByteArray, modules: Array<BooleanArray>, isFunction: Array<BooleanArray>) {
        val size = modules.size
        var index = 0
        var right = size - 1
        while (right >= 1) {
            // Column 6 holds the vertical timing pattern, so the pair that would start there moves
            // to columns 5 and 4, and every later pair shifts with it.
            if (right == 6) right = 5
            for (vertical in 0 until size) {
                for (j in 0..1) {
                    val x = right - j
                    // Direction alternates per column pair: columns size-1 and size-2 go upward
                    // and the next pair downward. After the shift the formula keeps alternating,
                    // so columns 8/7 go up and 5/4 go down.
                    val upward = ((right + 1) and 2) == 0
                    val y = if (upward) size - 1 - vertical else vertical
                    // Bits are placed most significant first; modules left over after the last
                    // codeword stay light.
                    if (!isFunction[y][x] && index < codewords.size * 8) {
                        modules[y][x] = ((codewords[index ushr 3].toInt() ushr (7 - (index and 7))) and 1) == 1
                        index++
                    }
                }
            }
            right -= 2
        }
    }

    /** XORs the mask over the data modules; applying it twice undoes it. */
    private fun applyMask(mask: Int, modules: Array<BooleanArray>, isFunction: Array<BooleanArray>) {
        for (y in modules.indices) {
            for (x in modules.indices) {
                if (isFunction[y][x]) continue
                // x is the column and y the row; a data module flips wherever the chosen condition
                // holds.
                val invert = when (mask) {
                    0 -> (x + y) % 2 == 0
                    1 -> y % 2 == 0
                    2 -> x % 3 == 0
                    3 -> (x + y) % 3 == 0
                    4 -> (x / 3 + y / 2) % 2 == 0
                    5 -> x * y % 2 + x * y % 3 == 0
                    6 -> (x * y % 2 + x * y % 3) % 2 == 0
                    else -> ((x + y) % 2 + x * y % 3) % 2 == 0
                }
                if (invert) modules[y][x] = !modules[y][x]
            }
        }
    }

    /** The four penalty rules: runs, 2x2 blocks, finder-like patterns, dark balance. */
    private fun penalty(modules: Array<BooleanArray>): Int {
        val size = modules.size
        var result = 0
        // A run of 5 same-coloured modules in a row or column scores 3, and each module beyond
        // adds 1, so a run of 7 scores 5.
        for (line in 0 until size) {
            var rowRun = 1
            var columnRun = 1
            for (i in 1 until size) {
                if (modules[line][i] == modules[line][i - 1]) rowRun++ else rowRun = 1
                if (rowRun == 5) result += 3 else if (rowRun > 5) result++
                if (modules[i][line] == modules[i - 1][line]) columnRun++ else columnRun = 1
                if (columnRun == 5) result += 3 else if (columnRun > 5) result++
            }
        }
        for (y in 0 until size - 1) {
            for (x in 0 until size - 1) {
                val c = modules[y][x]
                // Every single-colour 2×2 block adds 3, and overlapping blocks count separately,
                // so a solid 3×3 area adds 12.
                if (c == modules[y][x + 1] && c == modules[y + 1][x] && c == modules[y + 1][x + 1]) result += 3
            }
        }
        // Dark-light-dark-dark-dark-light-dark followed by four light modules, plus its mirror;
        // each match in a row or column adds 40.
        val finderA = booleanArrayOf(true, false, true, true, true, false, true, false, false, false, false)
        val finderB = finderA.reversedArray()
        for (line in 0 until size) {
            for (start in 0..size - finderA.size) {
                var rowA = true
                var rowB = true
                var columnA = true
                var columnB = true
                for (k in finderA.indices) {
                    if (modules[line][start + k] != finderA[k]) rowA = false
                    if (modules[line][start + k] != finderB[k]) rowB = false
                    if (modules[start + k][line] != finderA[k]) columnA = false
                    if (modules[start + k][line] != finderB[k]) columnB = false
                }
                if (rowA) result += 40
                if (rowB) result += 40
                if (columnA) result += 40
                if (columnB) result += 40
            }
        }
        var dark = 0
        for (row in modules) for (m in row) if (m) dark++
        val total = size * size
        // Uses the dark share in whole percent, scoring 10 per full step of 5 away from 50: 60%
        // gives |60 - 50| / 5 * 10 = 20, while 54% gives 0.
        result += Math.abs(dark * 100 / total - 50) / 5 * 10
        return result
    }
}
