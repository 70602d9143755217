package upgradeerrors

/** Why a firmware upgrade failed. */
class UpgradeException(message: String?) : Exception(message)
