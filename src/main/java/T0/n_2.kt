package T0

/** Container kept by a holder of kind 23. */
class n_2
