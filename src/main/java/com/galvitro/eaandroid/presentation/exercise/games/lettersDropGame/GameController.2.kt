package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

//Dimension of the grid cells
const val LETTER_SIZE = 50
