package com.elbevio.lib.framework.viewmodel

import java.io.Serializable

/**
 * One card of a list; Serializable so that a card can be handed on in an Intent.
 */
interface ICardItemBean : Serializable
