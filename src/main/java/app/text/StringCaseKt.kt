/*
 * Case helpers for identifiers. capitalize and decapitalize change only an ASCII first letter, and
 * toCamelCase lowercases a leading run of capitals. The ascii flag makes the private helpers
 * choose between A–Z-only rules and the full Unicode ones.
 */
package app.text

@Suppress("unused")
public fun String.capitalize(): String {
  if (isEmpty()) return this
  val firstChar = this[0]
  // Only 'a'..'z' is uppercased, so a string starting with "é" or a digit comes back unchanged.
  return if (firstChar in 'a'..'z') {
    buildString {
      append(firstChar.uppercaseChar())
      append(substring(1))
    }
  } else {
    this
  }
}

public fun String.decapitalize(): String {
  if (isEmpty()) return this
  val firstChar = this[0]
  return if (firstChar in 'A'..'Z') {
    buildString {
      append(firstChar.lowercaseChar())
      append(substring(1))
    }
  } else {
    this
  }
}

// Lowercases the leading run of capitals; when a non-capital follows the run, its last capital is kept.
public fun String.toCamelCase(ascii : Boolean): String {
  if (isEmpty() || !isUpperCase(0, ascii)) {
    return this
  }
  if (length != 1 && isUpperCase(1, ascii)) {
    val firstNotUpperCase = indices.firstOrNull { !isUpperCase(it, ascii) }
    if (firstNotUpperCase != null) {
      // For "URLValue" the first non-capital is at index 3, so "UR" becomes "ur" and "LValue" is
      // kept, giving "urLValue".
      val firstLowerCasePrefix = substring(0, firstNotUpperCase - 1).lowercase(ascii)
      return firstLowerCasePrefix + substring(startIndex = firstNotUpperCase - 1)
    }
    // Every character is a capital, e.g. "URL", so the whole string is lowercased to "url".
    return this.lowercase(ascii)
  }
  // Only the first letter is a capital, as in "Value", so only it is lowered, giving "value".
  return if (ascii) {
    this.decapitalize()
  } else {
    this.replaceFirstChar { it.lowercaseChar() }
  }
}

private fun String.isUpperCase(index: Int, ascii: Boolean): Boolean {
  val char = this[index]
  return if (ascii) char in 'A'..'Z'
  else char.isUpperCase()
}

private fun String.lowercase(ascii: Boolean): String {
  return if (ascii) this.asciiLowercase() else lowercase()
}


/**
 * Only A–Z are changed, so the result is as long as the input, does not depend on the locale, and
 * leaves non-ASCII letters as they are.
 */
public fun String.asciiLowercase(): String {
  val sb = StringBuilder(length)
  for (i in this.indices) {
    var char = this[i]
    if (char in 'A'..'Z') {
      char = char.lowercaseChar()
    }
    sb.append(char)
  }
  return sb.toString()
}
