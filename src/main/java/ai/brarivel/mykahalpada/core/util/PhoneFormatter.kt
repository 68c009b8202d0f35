package ai.brarivel.mykahalpada.core.util

/**
 * Utility for formatting Indonesian phone numbers to E.164 format.
 * Supports various input formats and normalizes them to +62XXXXXXXXXX.
 */
fun String.toE164(): String {
    // Remove all non-digits to get numeric string for processing
    val digitsOnly = this.filter { it.isDigit() }

    // Handle different phone number formats
    return when {
        // Already in E.164 format with +62; spaces and dashes are dropped
        this.startsWith("+62") -> "+$digitsOnly"
        // International format without +
        this.startsWith("62") && digitsOnly.length >= 10 -> {
            "+${digitsOnly}"
        }
        // Local format with leading 0
        this.startsWith("0") && digitsOnly.length >= 10 -> {
            "+62${digitsOnly.drop(1)}"
        }
        // Local format without leading 0 (minimum 9 digits)
        digitsOnly.length >= 9 -> {
            "+62$digitsOnly"
        }
        // Return unchanged if doesn't match patterns
        else -> this
    }
}

/**
 * Format a phone number for display in a user-friendly format.
 * Converts E.164 format to local format for better readability.
 * 
 * Examples:
 * - +6281234567890 -> 0812-3456-7890
 * - 6281234567890 -> 0812-3456-7890
 * - 081234567890 -> 0812-3456-7890
 */
fun String.formatPhoneDisplay(): String {
    // Clean the input by removing all non-digits
    val digitsOnly = this.filter { it.isDigit() }

    // Convert to local format for display
    val localFormat = when {
        // E.164 format (+62...)
        digitsOnly.startsWith("62") -> {
            "0" + digitsOnly.drop(2)
        }
        // Already in local format
        else -> digitsOnly
    }

    // Format as XXXX-XXXX-XXXX for better readability
    return when {
        // Eleven or more digits split 4-4-rest, e.g. 081234567890 -> 0812-3456-7890 and
        // 08123456789 -> 0812-3456-789.
        localFormat.length >= 11 -> {
            val part1 = localFormat.substring(0, 4)
            val part2 = localFormat.substring(4, 8)
            // The last group takes every remaining digit, so inputs longer than twelve digits give
            // a group longer than four.
            val part3 = localFormat.substring(8)
            "$part1-$part2-$part3"
        }

        // Eight to ten digits split 4-rest, e.g. 0812345678 -> 0812-345678. Fewer than eight are
        // returned as bare digits, with any punctuation removed.
        localFormat.length >= 8 -> {
            val part1 = localFormat.substring(0, 4)
            val part2 = localFormat.substring(4)
            "$part1-$part2"
        }

        else -> localFormat
    }
}
